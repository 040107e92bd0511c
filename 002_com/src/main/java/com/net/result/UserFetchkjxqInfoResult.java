/*
 * Carries a Boolean msg and one UserFetchkjxqInfo in info. No serialVersionUID is declared, so
 * Java derives one from the class shape.
 */
package com.net.result;

import java.io.Serializable;

public class UserFetchkjxqInfoResult implements Serializable{
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	public UserFetchkjxqInfo info;
	
	
	private Boolean msg; 
}

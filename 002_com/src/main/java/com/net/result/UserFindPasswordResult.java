package com.net.result;

import java.io.Serializable;

/**
 * Carries a private Boolean msg and String info that can be reached only through the getters and
 * setters. msg reads back null if never set.
 */
public class UserFindPasswordResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getInfo() {
		return info;
	}
	
	
	private Boolean msg; 
	private String info;
}

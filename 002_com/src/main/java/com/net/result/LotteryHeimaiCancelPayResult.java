/*
 * Carries a Boolean msg and a String info. Both are private, so they can be reached only through
 * the getters and setters, and msg reads back as null if it was never set.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryHeimaiCancelPayResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	private Boolean msg;
	private String info;
	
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
	
}

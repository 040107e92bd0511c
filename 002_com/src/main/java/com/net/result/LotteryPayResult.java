/*
 * Carries a private Boolean msg and String info that can be reached only through the getters and
 * setters. msg is null until set, so unboxing it unchecked throws.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryPayResult implements Serializable {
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

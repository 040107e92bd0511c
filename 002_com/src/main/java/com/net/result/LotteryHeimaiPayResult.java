/*
 * Carries a private Boolean msg and String info behind accessors. A reply that never sets msg
 * reads back null, so check it before unboxing.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryHeimaiPayResult implements Serializable {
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

/*
 * Wraps a single nullable Boolean msg behind a getter and setter. SendTelephoneInfoResult embeds
 * it as its data field.
 */
package com.net.result;

import java.io.Serializable;

public class AppResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	
	
	private Boolean msg;
}

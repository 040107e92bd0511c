package com.net.result;

import java.io.Serializable;

/**
 * Carries a Boolean msg through accessors and a public UserLoginInfoResult in info. info stays
 * null until assigned.
 */
public class UserLoginResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	private Boolean msg;
   public UserLoginInfoResult info;
   
   
}

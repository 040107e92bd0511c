package com.net.result;

import java.io.Serializable;

/**
 * Carries msg through accessors and info typed as UserLoginInfoResult, the same types as in
 * UserLoginResult. info stays null until assigned.
 */
public class UserQQLoginResult implements Serializable {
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

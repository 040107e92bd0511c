/*
 * Carries a Boolean msg behind accessors and a single LotteryNextTimeDataResult in info. info
 * stays null until assigned.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryNextTimeResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	
	private Boolean msg;
	public LotteryNextTimeDataResult info;
	
}

/*
 * Carries a Boolean msg and a weekday string through accessors, plus the public infos list of
 * LotteryNextDataResult entries.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class LotteryNextResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	
	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}
	public String getWeekday() {
		return weekday;
	}
	
	/**
	 * Null until set, so callers check it before unboxing.
	 */
	private Boolean msg;
	public List<LotteryNextDataResult> infos;
	private String weekday;

}

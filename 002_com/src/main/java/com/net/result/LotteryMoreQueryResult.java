/*
 * Carries msg, info and total behind getters and setters. The LotteryMoreDataResult rows sit in
 * the public infos list.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class LotteryMoreQueryResult implements Serializable {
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
	
	public void setTotal(String total) {
		this.total = total;
	}
	public String getTotal() {
		return total;
	}
	private Boolean msg;
	private String info;

	/**
	 * total is a string, so a count must be parsed. Integer.parseInt on a null total throws a
	 * NumberFormatException.
	 */
	private String total;
	
	public List<LotteryMoreDataResult> infos;
}

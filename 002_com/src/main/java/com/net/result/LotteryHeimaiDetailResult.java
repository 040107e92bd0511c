/*
 * Holds a detail reply made of public string fields plus a Boolean msg. Amounts such as money and
 * bdje are text, so callers parse them before doing arithmetic.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryHeimaiDetailResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String username; 
	public String beginTime; 
	public String money; 
	public String issue; 
	public String lotteryNumber;
	public String fajd;
	public String hmgkjb;
	public String title;
	public String bdje;
	/**
	 * This field is public and also wrapped by getMsg and setMsg, so a direct write and the setter
	 * change the same value. It is null until set.
	 */
	public Boolean msg;
	public String difference;
	public String mfen;
	public String yjbl;
	public String fams;   
	public String bh;
	public String syfs; 
	public String topwinmoney;
	
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	
}

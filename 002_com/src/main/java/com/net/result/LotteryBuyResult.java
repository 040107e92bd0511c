/*
 * Carries a purchase reply. Only msg is private and is reached through getMsg and setMsg; the
 * other fields are public strings.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryBuyResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;

	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	
	public String schid;	//购彩识别码
	/**
	 * As a boxed Boolean it can be null. Unboxing getMsg() without a check throws a
	 * NullPointerException.
	 */
	private Boolean msg;	//购彩结果
	public String syfs;//剩余份数
	public String updid;//最新追期id
	public String lid; //双色球所剩小于1块的金额
	public String info; //失败原因
	public String yue ;
}

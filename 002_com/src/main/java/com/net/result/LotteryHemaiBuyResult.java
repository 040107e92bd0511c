/*
 * Carries a purchase reply with the same fields as LotteryBuyResult and LotteryJoinBuyResult. Only
 * msg is private and reached through accessors.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryHemaiBuyResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	public String schid;
	private Boolean msg;
	public String syfs;
	public String updid;
	public String lid;
	public String info;
	public String yue;
}

/*
 * Carries a purchase reply made of public string fields. The private Boolean msg is reached only
 * through getMsg and setMsg.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryJoinBuyResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String schid;	
	private Boolean msg;	
	public String syfs;
	public String updid;	
	public String lid; 
	public String info; 
	public String yue ;
	
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
}

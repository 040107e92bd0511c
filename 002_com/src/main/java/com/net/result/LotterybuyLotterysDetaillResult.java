/*
 * Holds a detail reply of public string fields plus msg. msg is public and also exposed through
 * getMsg and setMsg, so both routes reach the same nullable field.
 */
package com.net.result;

import java.io.Serializable;

public class LotterybuyLotterysDetaillResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	
	public Boolean msg;
	public String beginTime; 
	public String bonusMoney; 
	public String lotteryNumber;
	public String multiple;  
	public String zs;
}

/*
 * Holds one record of ten public string fields, with orderymoney and balance kept as text.
 * LotteryMatchResult collects these in infos.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryMatchDataResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	 
	public String lottery;
	public String datetime;
	public String lbdmethod;
	public String schid;
	public String lbdid;
	public String issue;
	public String orderstatus;
	public String orderymoney;
	public String lotterycode;     
	public String balance;

}

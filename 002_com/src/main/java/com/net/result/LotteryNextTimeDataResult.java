/*
 * Holds five public strings: lotoid, issue, stime, etime and states. LotteryNextTimeResult holds
 * one of these as info.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryNextTimeDataResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String lotoid;
	public String issue;
	public String stime;
	public String etime;
	public String states;   
}

/*
 * Holds one entry of lotteryid, isuse and winnum as text. LotteryQueryResult lists these in infos.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryDataResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String lotteryid;
	public String isuse;
	public String winnum;
}

/*
 * Holds one winnum and isuse pair as text. LotteryMoreQueryResult lists these.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryMoreDataResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String winnum;
	public String isuse;
}

/*
 * Holds one row of five strings, including the amounts sqje and txje as text.
 * LotteryQueryTXListResult lists these.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryQueryTXDataResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String time;
	public String time2;
	public String sqje;
	public String txje;
	public String status;      
}

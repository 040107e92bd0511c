/*
 * Holds one row of five strings, with sr, zc and blance kept as text. LotteryQueryMXListResult
 * lists these.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryQueryMXDataResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String time;
	public String sr;
	public String zc;
	public String blance;
	public String bz;      
}

/*
 * Holds one row of five strings, including the amounts sqje and czje as text.
 * LotteryQueryCZListResult lists these.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryQueryCZDataResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String time;
	public String time2;
	public String sqje;
	public String czje;
	public String status;      
}

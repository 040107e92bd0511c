/*
 * Holds one auction history row as public string fields, with prices kept as text.
 * GetAuctionHistorylistResult carries a list of these.
 */
package com.net.result;

import java.io.Serializable;

public class AuctionHistoryInfoResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String bid;
	public String title;
	public String thumb;
	public String beginprice;
	public String nowprice;
	public String bidingnum;
	public String views;
	public String biding;
	public String myprice;
}

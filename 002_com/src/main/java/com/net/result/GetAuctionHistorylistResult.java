/*
 * Carries AuctionHistoryInfoResult rows with error fields and count, which start as empty strings.
 * The list stays null until assigned.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class GetAuctionHistorylistResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;

	public String error_code = "";
	public String error_desc = "";

	public String count = "";

	public List<AuctionHistoryInfoResult> list;
}

/*
 * Carries a page of BalenceHistoryInfoResult rows with error fields, count and the three balances
 * as text. All of these start as empty strings.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class BalancehistorylistResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String error_code = "";
	public String error_desc = "";
	
	public String count = "";
	
	public String total_balance = "";
	public String balance = "";
	public String freeze_balance = "";
	
	/**
	 * Stays null until assigned, so an empty reply leaves it null rather than an empty list.
	 */
	public List<BalenceHistoryInfoResult> list;
}

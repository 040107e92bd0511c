/*
 * Holds error fields and three balances as text. All five start as empty strings, so they are
 * non-null on a fresh instance.
 */
package com.net.result;

import java.io.Serializable;

public class UserBalanceInfoResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String error_code = "";
	public String error_desc = "";
	
	public String total_balance = "";
	public String balance = "";
	public String freeze_balance = "";
}

/*
 * Holds one balance history entry as public string fields. Amounts such as cash and balance_remain
 * are text, so callers must parse them before doing arithmetic.
 */
package com.net.result;

import java.io.Serializable;

public class BalenceHistoryInfoResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;

	public String id;
	public String user_id;
	public String cash;
	public String type; 
	public String memo;
	public String created;
	public String obj_id;
	public String obj_type;
	public String balance_remain;
}

/*
 * Carries GoodsInfoResult rows with empty-string error fields and count. The list stays null until
 * assigned.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class GetGoodslistResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String error_code = "";
	public String error_desc = "";
	
	public String count = "";
	
	public List<GoodsInfoResult> list;
}

/*
 * Carries GoodsPriceInfoResult rows along with goodsid and isauction. Like the error fields and
 * count, both start as empty strings.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class GetGoodsPricelistResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String error_code = "";
	public String error_desc = "";
	
	public String count = "";
	
	public String goodsid = "";	
	public String isauction = "";
	
	public List<GoodsPriceInfoResult> list;
}

/*
 * Carries CreditInfoResult rows together with count, level and value. All three are text and start
 * as empty strings.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class GetCreditPiclistResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String error_code = "";
	public String error_desc = "";
	
	public String count = "";
	public String level = "";
	public String value = "";
	
	public List<CreditInfoResult> list;
}

/*
 * Carries CategoryInfoResult rows with error fields only. There is no count field, so callers take
 * the size from the list.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class GetCategorylistResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String error_code = "";
	public String error_desc = "";
	
	public List<CategoryInfoResult> list;
}

/*
 * Carries CasePicInfoResult rows in the field pics rather than list, together with empty-string
 * error fields and count.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class GetCasePiclistResult  implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String error_code = "";
	public String error_desc = "";
	
	public String count = "";
	
	public List<CasePicInfoResult> pics;
}

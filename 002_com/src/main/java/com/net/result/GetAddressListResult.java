/*
 * Carries a list of AddressInfoResult with error fields and a textual count. The list stays null
 * until it is assigned.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class GetAddressListResult implements Serializable  {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String error_code = "";
	public String error_desc = "";
	
	public String count = "";
	
	public List<AddressInfoResult> list;
}

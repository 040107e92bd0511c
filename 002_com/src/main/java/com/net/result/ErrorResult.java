/*
 * Holds only error_code and error_desc, and both start as empty strings rather than null.
 */
package com.net.result;

import java.io.Serializable;

public class ErrorResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String error_code = "";
	public String error_desc = "";
}

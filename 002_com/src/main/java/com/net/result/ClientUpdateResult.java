/*
 * Carries an update check reply. The error fields start as empty strings, while result and
 * downfile stay null until assigned.
 */
package com.net.result;

import java.io.Serializable;

public class ClientUpdateResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String error_code = "";
	public String error_desc = "";
	
	public String result;
	public String downfile;
}

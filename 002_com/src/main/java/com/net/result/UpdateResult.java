/*
 * Holds apptype as a primitive int that defaults to 0. The appversion and downloadurl strings
 * default to null.
 */
package com.net.result;

import java.io.Serializable;

public class UpdateResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
		
	public int apptype;
	public String  appversion;
	public String  downloadurl;
}

/*
 * Holds one picture entry with its pic and original_pic values and two text fields.
 * GetCasePiclistResult lists these.
 */
package com.net.result;

import java.io.Serializable;

public class CasePicInfoResult implements Serializable  {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String pic;
	public String original_pic;
	public String intro;
	public String cameraintro;
}

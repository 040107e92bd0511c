/*
 * Holds one credit entry as public string fields, with score kept as text. GetCreditPiclistResult
 * carries a list of these.
 */
package com.net.result;

import java.io.Serializable;

public class CreditInfoResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String id;
	public String login; 
	public String user_id;
	public String score;
	public String type;
	public String time;
	public String memo; 
}

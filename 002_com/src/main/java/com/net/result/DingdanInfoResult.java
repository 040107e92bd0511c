/*
 * Holds one order row as public strings, and GetDingdanlistResult lists these.
 */
package com.net.result;

import java.io.Serializable;

public class DingdanInfoResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String status;
	public String orderid;
	public String bidid;
	public String title;
	public String thumb;
	public String beginprice;
	public String myprice;
	public String paymenttime;
	/**
	 * ispay starts as "0" and the two shipping fields start as empty strings. These three are
	 * non-null on a fresh instance, while the other fields stay null.
	 */
	public String ispay = "0";
	public String shipping_code = "";
	public String shipping_name = "";	
}

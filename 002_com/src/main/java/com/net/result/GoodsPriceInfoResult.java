/*
 * Holds one price and time pair as text. GetGoodsPricelistResult lists these.
 */
package com.net.result;

import java.io.Serializable;

public class GoodsPriceInfoResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String price;
	public String time;
}

/*
 * Holds one code and issue pair. LotteryNextResult lists these in infos.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryNextDataResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	 
	public String code; 
	public String issue;
}

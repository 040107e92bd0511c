/*
 * Holds one listing entry as twelve public string fields. LotteryHemaiListResult collects these in
 * datas, and amounts such as topmoney and bdje are text.
 */
package com.net.result;

import java.io.Serializable;

public class LotteryHemaiListDataResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String schid;
	public String lotoname;
	public String username;
	public String issue;
	public String topmoney; 
	public String lotoid;
	public String percent;
	public String bdje;
	public String syfs;
	public String ms;
	public String yjpercent;
	public String mfen;
}

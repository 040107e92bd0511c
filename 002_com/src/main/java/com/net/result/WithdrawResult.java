/*
 * Serializable result whose error code and description default to empty strings and whose recharge
 * id stays null until set.
 */
package com.net.result;

import java.io.Serializable;

public class WithdrawResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	//错误信息
	public String error_code = "";
	public String error_desc = "";

	public String recharge_id;

}

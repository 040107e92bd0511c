/*
 * Holds the account fields of a login reply. Every field starts as an empty string, so the fields
 * are non-null on a fresh instance. No serialVersionUID is declared, so Java derives one from the
 * class structure, and adding or removing a field changes it.
 */
package com.net.result;

import java.io.Serializable;

public class UserLoginInfoResult implements Serializable {
	
	public String userid = "";
	public String username = "";
	public String real_name = "";
	public String password = "";					//密码
	public String mobile = "";	
	public String idcardNumber = "";
	public String balance = "";
	public String password2 = "";
		
	public String nickname = "";	
	public String address = "";	
	public String zip = "";
	public String alipay = "";	
	
	public String error_code = "";
	public String error_desc = "";
	
	public String score = "";						//我的当前信用积分
	
	public String token = "";
	
	/**
	 * Like balance and score, these two are text, so callers parse them before doing arithmetic.
	 */
	public String total_balance = "";
	public String freeze_balance = "";
}

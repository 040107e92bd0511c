/*
 * Serializable holder for registration details, plus an error code, error description, token and
 * score, all kept as public string fields.
 */
package com.net.result;

import java.io.Serializable;

public class UserRegisterInfoResult implements Serializable {
	public String username;
	public String password;
	public String password2;
	public String idcardNumber;
	public String real_name;
	/**
	 * These fields start as empty strings and the rest start as null.
	 */
	public String email = "";
	public String mobile;
	public String alipayAccount = "";
	public String userid;
	public String error_code = "";
	public String error_desc = "";
	public String token = "";
	public String score = "";


}

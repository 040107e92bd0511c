package com.net.result;

import java.io.Serializable;

/**
 * Holds eight public account strings that stay null until assigned, unlike UserLoginInfoResult,
 * whose fields start empty. No serialVersionUID is declared.
 */
public class UserQQLoginInfoResult implements Serializable{

	public String userid;
	public String name;
	public String realityName;
	public String password;
	public String mobile;	
	public String idcardNumber;
	public String balance;
	public String password2;
		

}

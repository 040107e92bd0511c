/*
 * Holds one address entry as public string fields. GetAddressListResult carries a list of these,
 * and every field stays null until it is assigned.
 */
package com.net.result;

import java.io.Serializable;

public class AddressInfoResult implements Serializable  {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String id;
	public String user_id;
	public String region_id;
	public String encrypt_phone;
	public String encrypt_mobile;
	public String zip_code;
	public String true_name; 
	public String address;  
	public String region_path; 
}

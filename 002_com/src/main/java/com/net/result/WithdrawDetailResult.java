/*
 * Serializable holder for one public string id, which is null until assigned.
 */
package com.net.result;

import java.io.Serializable;

public class WithdrawDetailResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	public String id;


}

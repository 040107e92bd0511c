/*
 * Carries a Boolean success through accessors and a nested AppResult in data. A reply therefore
 * has two separate nullable Boolean flags, success and data's msg.
 */
package com.net.result;

import java.io.Serializable;

public class SendTelephoneInfoResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;

	public void setSuccess(Boolean success) {
		this.success = success;
	}
	public Boolean getSuccess() {
		return success;
	}	
	
	public AppResult data;
	
	private Boolean success;
}

/*
 * Carries a Boolean msg through accessors and the public infos list of LotteryDataResult entries.
 * Both are null until assigned, so callers check each one.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class LotteryQueryResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	private Boolean msg;
	public List<LotteryDataResult> infos;
}

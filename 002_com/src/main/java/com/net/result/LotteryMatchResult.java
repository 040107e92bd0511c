/*
 * Carries a Boolean msg, the infos list of LotteryMatchDataResult records, and pages and counts as
 * strings. Only infos is public; the rest go through accessors.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class LotteryMatchResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public void setMsg(Boolean msg) {
		this.msg = msg;
	}
	public Boolean getMsg() {
		return msg;
	}
	
	/**
	 * msg is null until set. infos likewise stays null when no records are assigned, so callers
	 * check both.
	 */
	private Boolean msg;
	public List<LotteryMatchDataResult> infos;
	
	private String pages; 
	private String counts;
	
	public void setPages(String pages) {
		this.pages = pages;
	}
	public String getPages() {
		return pages;
	}
	public void setCounts(String counts) {
		this.counts = counts;
	}
	public String getCounts() {
		return counts;
	}
}

/*
 * Carries a page of LotteryHemaiListDataResult entries in the public datas list. pages and counts
 * are kept private behind accessors.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class LotteryHemaiListResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public List<LotteryHemaiListDataResult> datas;
	
	/**
	 * pages and counts are strings, so a caller that computes page numbers must parse them. An
	 * unset value reads back as null.
	 */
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

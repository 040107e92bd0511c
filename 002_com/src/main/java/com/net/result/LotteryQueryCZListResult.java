/*
 * Carries a datas list of LotteryQueryCZDataResult rows plus pages and counts as public, unparsed
 * strings.
 */
package com.net.result;

import java.io.Serializable;
import java.util.List;

public class LotteryQueryCZListResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;

	public List<LotteryQueryCZDataResult> datas;

	public String pages;
	public String counts;
}

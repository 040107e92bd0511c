package com.net.result;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class shape.
 */
public class UserFetchkjxqInfo implements Serializable {	
	 public String issue;//期号;
	 public String rq;//日期
	 public String  hm;//中奖号码
	 public String gc;//个数
	 public String xl;
	 public String kjxq;//开奖详情
}

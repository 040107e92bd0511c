/*
 * Holds one category entry as four public string fields. GetCategorylistResult carries a list of
 * these.
 */
package com.net.result;

import java.io.Serializable;

public class CategoryInfoResult implements Serializable {
	private static final long serialVersionUID = 4045270070830512915L;
	
	public String code;
	public String name;
	public String parentcode; 
	public String level; 
}

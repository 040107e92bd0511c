/*
 * Holds one goods item as public string fields. GetGoodslistResult, GetPayBidslistResult and
 * MyPayGoodslistResult all carry lists of it, so a change here affects all three. Prices, counts
 * and times are text, so callers must parse them before comparing them.
 */
package com.net.result;

import java.io.Serializable;

public class GoodsInfoResult implements Serializable {
	 /**
	  * The same literal appears in each class here that declares one. Java checks it per class, so
	  * changing it stops earlier serialized instances from being read.
	  */
	 private static final long serialVersionUID = 4045270070830512915L;
	 
	/**
	 * These six fields start non-null: ispay as "0" and the rest as empty strings. Every field
	 * below stays null until assigned.
	 */
	public String error_code = "";
	public String error_desc = "";	
	public String order_id = "";			
	public String enabled = "";		
	public String original_pic = "";	
	public String ispay = "0";
	
	public String id; 
	public String goodsid;  
	public String name; 
	public String price_range; 
	public String auction_count;  
	public String price; 
	public String pic; 
	public String case_pic;
	public String category_id; 
	public String end_time;  
	public String created;  
	public String modified;  
	public String create_by; 
	public String modify_by;  
	public String desc;  
	public String recommend;  
	public String top_three;  
	public String brand_id; 
	public String gradient;  
	public String floor_price; 
	public String shipping_fee;  
	public String status;  
	public String classes;
	public String models;
	public String bail;  
	public String currrent_price;	
	public String start_time;
	public String current_price;
		
	public String my_price;							//我的出价
	public String shipping_name;					//快递名称
	public String shipping_code;					//快递单号	
	public String status_name;						//拍卖状态中文名称 
	public String views;							//浏览次数
}

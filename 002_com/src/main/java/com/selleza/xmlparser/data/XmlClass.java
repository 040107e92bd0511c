/*
 * Holds the pricing attributes of one class node (buy factor, fee type, fee factor and base
 * price), a display-type string, a content-list URL and an optional list of child nodes, tagged
 * TYPE_CLASS.
 */
package com.selleza.xmlparser.data;

import java.util.ArrayList;
import java.util.List;

public class XmlClass extends XmlObject {

	/**
	 * When the no-argument constructor is used, the numeric fields default to 0 and the string
	 * fields to null.
	 */
	private int buy_factor;
	private int fee_type;
	private int fee_factor;
	private float base_price;
	private String content_list_url;
    private String type_show;
    
    private List<XmlObject> elements = null;
    
	public XmlClass() {
		super(TYPE_CLASS);
	}

	/**
	 * Parameter order is buy, fee factor, fee type, which differs from the field order. The int
	 * base_price widens to float, so fractional prices need setBase_price. type_show stays null.
	 */
	public XmlClass(int buy_factor, int fee_factor, int fee_type, int base_price, String url) {
		this();
		this.buy_factor = buy_factor;
		this.fee_factor = fee_factor;
		this.fee_type = fee_type;
		this.base_price = base_price;
		this.content_list_url = url;
	}

	public int getBuy_factor() {
		return buy_factor;
	}

	public void setBuy_factor(int buy_factor) {
		this.buy_factor = buy_factor;
	}

	public int getFee_type() {
		return fee_type;
	}

	public void setFee_type(int fee_type) {
		this.fee_type = fee_type;
	}

	public int getFee_factor() {
		return fee_factor;
	}

	public void setFee_factor(int fee_factor) {
		this.fee_factor = fee_factor;
	}

	public float getBase_price() {
		return base_price;
	}

	public void setBase_price(float base_price) {
		this.base_price = base_price;
	}

	/**
	 * type_show is reached through setTypeShow and getTypeShow rather than through
	 * underscore-named accessors like the other fields.
	 */
	public void setTypeShow(String type_show) {
		this.type_show = type_show;
	}

	public String getTypeShow() {
		return this.type_show;
	}

	public String getContent_list_url() {
		return content_list_url;
	}

	public void setContent_list_url(String content_list_url) {
		this.content_list_url = content_list_url;
	}

	public List<XmlObject> getElements() {
		return elements;
	}

	public void setElements(List<XmlObject> elements) {
		this.elements = elements;
	}

	/**
	 * Creates the child list on the first add. Before that, and without a call to setElements,
	 * getElements returns null.
	 */
	public void addElement(XmlObject element) {
		if (elements == null) {
			elements = new ArrayList<XmlObject>();
		}
		elements.add(element);
	}
}

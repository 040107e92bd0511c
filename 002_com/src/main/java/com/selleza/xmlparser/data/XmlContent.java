/*
 * Carries the attributes of one content item: an int typeid, string fields kept exactly as given,
 * and an optional list of child nodes. The eight-argument constructor chains to the no-argument
 * one, so the node is tagged TYPE_CONTENT before its fields are copied.
 */
package com.selleza.xmlparser.data;

import java.util.ArrayList;
import java.util.List;

public class XmlContent extends XmlObject {
 
	private int typeid;
	private String copyright;
	private String contentid;
	/**
	 * price, size and valid_date are Strings, so nothing here checks them as numbers or dates, and
	 * callers must parse them if they need the values.
	 */
	private String price;
	private String size;
	private String valid_date;
	private String order_url;
	private String userserviceinfo;

	/**
	 * The constructors never fill this list, so it stays null until setElements or addElement
	 * runs, and a newly built item reports null children.
	 */
	private List<XmlObject> elements = null;

	public XmlContent() {
		super(TYPE_CONTENT);
	}

	public XmlContent(int typeid, String copyright, String contentid,
			String price, String size, String valid_date, String order_url,
			String userserviceinfo) {
		this();
		this.typeid = typeid;
		this.copyright = copyright;
		this.contentid = contentid;
		this.price = price;
		this.size = size;
		this.valid_date = valid_date;
		this.order_url = order_url;
		this.userserviceinfo = userserviceinfo;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getValid_date() {
		return valid_date;
	}

	public void setValid_date(String valid_date) {
		this.valid_date = valid_date;
	}

	public String getOrder_url() {
		return order_url;
	}

	public void setOrder_url(String order_url) {
		this.order_url = order_url;
	}

	public String getUserserviceinfo() {
		return userserviceinfo;
	}

	public void setUserserviceinfo(String userserviceinfo) {
		this.userserviceinfo = userserviceinfo;
	}

	public List<XmlObject> getElements() {
		return elements;
	}

	public void setElements(List<XmlObject> elements) {
		this.elements = elements;
	}

	/**
	 * Creates a fresh ArrayList on the first call, then appends.
	 */
	public void addElement(XmlObject element) {
		if (elements == null) {
			elements = new ArrayList<XmlObject>();
		}
		elements.add(element);
	}
}

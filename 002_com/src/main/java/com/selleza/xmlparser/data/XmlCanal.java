/*
 * Stores one canal entry: its ids, fee factor and price, a name, order and unsubscribe command
 * strings, attach info and a content-list URL, tagged TYPE_CANAL. It has no child list. The
 * nine-argument constructor fills everything except memlevel and content_list_url, which stay null
 * until their setters run.
 */
package com.selleza.xmlparser.data;

public class XmlCanal extends XmlObject {

	/**
	 * memlevel is a String here, and it is read and written through getMemLevel and setMemLevel.
	 */
	private String memlevel;
	private int id;
	private int serviceId;
	/**
	 * canal_serviceId is a String kept alongside the int serviceId. The two are set separately,
	 * and nothing in this class links them.
	 */
	private String canal_serviceId;
	private int fee_factor;
	private float fee_price;
	private String name;
	private String order_cmd;
	private String unsub_cmd;
	private String attach_info;
	private String content_list_url;

	public XmlCanal() {
		super(TYPE_CANAL);
	}

	/**
	 * fee_price arrives as an int and widens to the float field, so a constructed object carries
	 * only whole prices, for example 5 becomes 5.0f. setFee_price accepts fractional values.
	 */
	public XmlCanal(int id, int serviceId, String canal_serviceId,
			int fee_factor, int fee_price, String name, String order_cmd,
			String unsub_cmd, String attach_info) {
		this();
		this.id = id;
		this.serviceId = serviceId;
		this.canal_serviceId = canal_serviceId;
		this.fee_factor = fee_factor;
		this.fee_price = fee_price;
		this.name = name;
		this.order_cmd = order_cmd;
		this.unsub_cmd = unsub_cmd;
		this.attach_info = attach_info;
	}

	public String getMemLevel() {
		return memlevel;
	}

	public void setMemLevel(String strLevel) {
		memlevel = strLevel;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public String getCanal_serviceId() {
		return canal_serviceId;
	}

	public void setCanal_serviceId(String canal_serviceId) {
		this.canal_serviceId = canal_serviceId;
	}

	public int getFee_factor() {
		return fee_factor;
	}

	public void setFee_factor(int fee_factor) {
		this.fee_factor = fee_factor;
	}

	public float getFee_price() {
		return fee_price;
	}

	public void setFee_price(float fee_price) {
		this.fee_price = fee_price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrder_cmd() {
		return order_cmd;
	}

	public void setOrder_cmd(String order_cmd) {
		this.order_cmd = order_cmd;
	}

	public String getUnsub_cmd() {
		return unsub_cmd;
	}

	public void setUnsub_cmd(String unsub_cmd) {
		this.unsub_cmd = unsub_cmd;
	}

	public String getAttach_info() {
		return attach_info;
	}

	public void setAttach_info(String attach_info) {
		this.attach_info = attach_info;
	}

	public String getContent_list_url() {
		return content_list_url;
	}

	public void setContent_list_url(String content_list_url) {
		this.content_list_url = content_list_url;
	}

}

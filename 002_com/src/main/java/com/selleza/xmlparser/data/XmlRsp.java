/*
 * Holds a response as eight independent text values: a code, an info text, a content id, an image
 * value and two numbered pairs of limit and durl values. The six-argument constructor fills every
 * field except info and contentid, which only their setters can set. The class does no parsing,
 * conversion or checking of any value.
 */
package com.selleza.xmlparser.data;

/**
 * Response holder that passes TYPE_RSP to XmlObject. Every field, including code and the limits, is a
 * String and starts as null.
 */
public class XmlRsp extends XmlObject {
	/**
	 * The code is kept as text; nothing here turns it into a number or checks it, so comparisons
	 * are up to the caller.
	 */
	private String code;
	private String info;
	private String contentid;
	private String img;
	/**
	 * The trailing digit pairs limit1 with durl1 and limit2 with durl2. Each value is stored on
	 * its own, so nothing ensures that a pair is complete.
	 */
	private String limit1;
	private String durl1;
	private String limit2;
	private String durl2;
	//----------------
	public XmlRsp(){
		super(TYPE_RSP);
	}
	//---------------------------------------------------------------------------
	public XmlRsp(String code, String img, String limit1, String durl1,
			String limit2, String durl2) {
		this();
		this.code = code;
		this.img = img;
		this.limit1 = limit1;
		this.durl1 = durl1;
		this.limit2 = limit2;
		this.durl2 = durl2;
	}
	//---------------------------------------------------------------------------
	public String getCode() {
		return code;
	}
	//---------------------------------------------------------------------------
	public void setCode(String code) {
		this.code = code;
	}
	//---------------------------------------------------------------------------
	public String getImg() {
		return img;
	}
	//---------------------------------------------------------------------------
	public void setImg(String img) {
		this.img = img;
	}
	//---------------------------------------------------------------------------
	public String getLimit1() {
		return limit1;
	}
	//---------------------------------------------------------------------------
	public void setLimit1(String limit1) {
		this.limit1 = limit1;
	}
	//---------------------------------------------------------------------------
	public String getDurl1() {
		return durl1;
	}
	//---------------------------------------------------------------------------
	public void setDurl1(String durl1) {
		this.durl1 = durl1;
	}
	//---------------------------------------------------------------------------
	public String getLimit2() {
		return limit2;
	}
	//---------------------------------------------------------------------------
	public void setLimit2(String limit2) {
		this.limit2 = limit2;
	}
	//---------------------------------------------------------------------------
	public String getDurl2() {
		return durl2;
	}
	//---------------------------------------------------------------------------
	public void setDurl2(String durl2) {
		this.durl2 = durl2;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	/**
	 * The accessors use the ContentId spelling, but the field is contentid in lowercase.
	 */
	public void setContentId(String contentid) {
		this.contentid = contentid;
	}
	public String getContentId() {
		return contentid;
	}	
}

/*
 * Each of the four string fields has a getter that returns the stored value and a setter that
 * stores its argument unchanged; the constructor fixes the type code to TYPE_TEXT.
 */
package com.selleza.xmlparser.data;

/**
 * A text element (TYPE_TEXT): name, text value, link and info, null until set.
 */
public class XmlText extends XmlObject {

	private String name;
	private String text;
	private String href;
	private String info;

	public XmlText() {
		super(TYPE_TEXT);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}

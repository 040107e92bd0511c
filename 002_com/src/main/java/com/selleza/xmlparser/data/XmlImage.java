package com.selleza.xmlparser.data;

/**
 * An img element (TYPE_IMAGE): its source and link, null until set.
 */
public class XmlImage extends XmlObject {

	private String src;
	private String href;

	public XmlImage() {
		super(TYPE_IMAGE);
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}
}

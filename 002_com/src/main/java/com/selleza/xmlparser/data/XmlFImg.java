/*
 * Holds an image source string, null until set, on a node tagged TYPE_FIMG.
 */
package com.selleza.xmlparser.data;

public class XmlFImg extends XmlObject {

	private String src;

	public XmlFImg() {
		super(TYPE_FIMG);
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}

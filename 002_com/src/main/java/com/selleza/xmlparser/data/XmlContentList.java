/*
 * Holds only the URL of a content-list node, tagged TYPE_CONTENT_LIST. The URL is null until
 * setUrl is called.
 */
package com.selleza.xmlparser.data;

public class XmlContentList extends XmlObject {

	private String url;

	public XmlContentList() {
		super(TYPE_CONTENT_LIST);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

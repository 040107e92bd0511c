/*
 * Represents a whole page: a response flag, show_info text, a lastModify string, a URL and the
 * top-level child nodes, tagged TYPE_PAGE. The four-argument constructor sets everything except
 * url, which stays null until setUrl is called.
 */
package com.selleza.xmlparser.data;

import java.util.ArrayList;
import java.util.List;

public class XmlPage extends XmlObject {

    /**
     * These static booleans match the two values of the response field, which defaults to false,
     * the same as RESPONSE_FAILURE.
     */
    public static boolean RESPONSE_SUCCESS = true;
    public static boolean RESPONSE_FAILURE = false;

	private boolean response = false;
	private String show_info = null;
	private String lastModify = null;
	private String url = null;

	private List<XmlObject> elements = null;

	public XmlPage() {
		super(TYPE_PAGE);
	}

	public XmlPage(boolean response, String show_info, String lastModify, List<XmlObject> elements) {
		this();
		this.response = response;
		this.show_info = show_info;
		this.elements = elements;
		this.lastModify = lastModify;
	}

	public boolean isResponse() {
		return response;
	}

	public void setResponse(boolean response) {
		this.response = response;
	}

	public String getShow_info() {
		return show_info;
	}

	public void setShow_info(String show_info) {
		this.show_info = show_info;
	}

	public String getLastModify() {
		return lastModify;
	}

	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<XmlObject> getElements() {
		return elements;
	}

	public void setElements(List<XmlObject> elements) {
		this.elements = elements;
	}

	/**
	 * Creates an ArrayList when none exists, then appends.
	 */
	public void addElement(XmlObject element) {
		if (elements == null) {
			elements = new ArrayList<XmlObject>();
		}
		elements.add(element);
	}
}

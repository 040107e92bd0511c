/*
 * Holds a counted, paged list: a total item count, a total page count and the child XmlObject
 * nodes in insertion order, tagged TYPE_CLIST.
 */
package com.selleza.xmlparser.data;

import java.util.ArrayList;
import java.util.List;

public class XmlCList extends XmlObject {
	private int totalnum = 0;
	private int totalPageNum=0;
	private List<XmlObject> elements = null;

	public XmlCList() {
		super(TYPE_CLIST);
	}

	public void setTotalNum(int totalnum) {
		this.totalnum = totalnum;
	}

	public int getTotalNum() {
		return this.totalnum;
	}

	public void setTotalPageNum(int totalPageNum) {
		this.totalPageNum = totalPageNum;
	}
	public int getTotalPageNum() {
		return this.totalPageNum;
	}


	public List<XmlObject> getElements() {
		return elements;
	}

	public void setElements(List<XmlObject> elements) {
		this.elements = elements;
	}

	/**
	 * Creates the list lazily, so getElements stays null until the first add or a call to
	 * setElements.
	 */
	public void addElement(XmlObject element) {
		if (elements == null) {
			elements = new ArrayList<XmlObject>();
		}
		elements.add(element);
	}
}

/*
 * Groups child nodes under an order node tagged TYPE_ORDER, together with a classNum count.
 * classNum defaults to 0 unless it is passed to the constructor or set.
 */
package com.selleza.xmlparser.data;

import java.util.ArrayList;
import java.util.List;

public class XmlOrder extends XmlObject{
	
	public XmlOrder() {
		super(TYPE_ORDER);
	}
	
	public XmlOrder(int classNum) {
		this();
		this.classNum = classNum;
	}
	
	public int getClassNum() {
		return classNum;
	}

	public void setClassNum(int classNum) {
		this.classNum = classNum;
	}

	private int classNum;
	
	private List<XmlObject> elements = null;
	
	public List<XmlObject> getElements() {
		return elements;
	}

	public void setElements(List<XmlObject> elements) {
		this.elements = elements;
	}

	/**
	 * Creates the list on the first add, so getElements returns null before that.
	 */
	public void addElement(XmlObject element) {
		if (elements == null) {
			elements = new ArrayList<XmlObject>();
		}
		elements.add(element);
	}
	
}

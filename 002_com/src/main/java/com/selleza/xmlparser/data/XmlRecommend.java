/*
 * Holds an ordered list of child nodes under a node tagged TYPE_RECOMMEND.
 */
package com.selleza.xmlparser.data;

import java.util.ArrayList;
import java.util.List;

public class XmlRecommend extends XmlObject{
	
	private List<XmlObject> elements = null;
	
	public XmlRecommend() {
		super(TYPE_RECOMMEND);
	}
	
	public List<XmlObject> getElements() {
		return elements;
	}

	public void setElements(List<XmlObject> elements) {
		this.elements = elements;
	}

	/**
	 * Creates the list on the first add, so getElements returns null until a child is added or a
	 * list is set.
	 */
	public void addElement(XmlObject element) {
		if (elements == null) {
			elements = new ArrayList<XmlObject>();
		}
		elements.add(element);
	}
	
}

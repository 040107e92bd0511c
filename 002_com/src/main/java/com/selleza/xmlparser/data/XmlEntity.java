/*
 * Holds one ids string, null until set, on a node tagged TYPE_ENTITY.
 */
package com.selleza.xmlparser.data;

public class XmlEntity extends XmlObject {

	private String ids;

	public XmlEntity() {
		super(TYPE_ENTITY);
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}
}

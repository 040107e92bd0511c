/*
 * A node with no fields of its own, tagged TYPE_POPULARIZE_WORD.
 */
package com.selleza.xmlparser.data;

public class XmlPopularize_Word extends XmlObject {
	public XmlPopularize_Word() {
		super(TYPE_POPULARIZE_WORD);
	}
}

/*
 * Abstract base for XML parsers that adds nothing to the parser contract.
 */
package com.selleza.xmlparser;

/**
 * XML解析基类
 */
public abstract class XmlParser implements IXmlParser {

    protected XmlParser() {
    }
}

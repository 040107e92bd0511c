/*
 * Contract for parsers that read an XML stream into an XmlObject.
 */
package com.selleza.xmlparser;

import com.selleza.xmlparser.data.XmlObject;

import java.io.InputStream;

/**
 * XML解析接口
 */
public interface IXmlParser {

    public XmlObject parse(InputStream is) throws ParserException;
}

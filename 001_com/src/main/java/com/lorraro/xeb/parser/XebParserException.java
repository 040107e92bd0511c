/*
 * Checked exception for parser failures; it adds nothing but a serialization id.
 */
package com.lorraro.xeb.parser;

public class XebParserException extends Exception {
	private static final long serialVersionUID = 1L;
}

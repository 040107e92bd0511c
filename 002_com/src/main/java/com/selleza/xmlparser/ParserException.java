/*
 * Checked exception for XML parsing failures, with an optional message, declared by the parser
 * contract.
 */
package com.selleza.xmlparser;

/**
 * XML解析异常
 */

public class ParserException extends Exception {


    private static final long serialVersionUID = -303041494201966159L;

    public ParserException() {
        super();
    }


    public ParserException(String msg) {
        super(msg);
    }

}

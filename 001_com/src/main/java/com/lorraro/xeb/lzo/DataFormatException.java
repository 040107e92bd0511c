/*
 * Checked exception for malformed data; the int constructor turns a numeric code into the message
 * "error code N".
 */
package com.lorraro.xeb.lzo;

public class DataFormatException extends Exception {	
	
	private static final long serialVersionUID = 1L;
	
	public DataFormatException() {
    super();
  }
  
  public DataFormatException(String s) {
    super(s);
  }
  
  public DataFormatException(int error) {
    this("error code " + error);
  }
}

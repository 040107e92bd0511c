/*
 * Checked exception for crypto failures; both constructors forward to Exception, and the message
 * is optional.
 */
package org.bouncycastle.crypto;

public class CryptoException extends Exception {

	private static final long serialVersionUID = 1l;

	public CryptoException() {
		super();
	}

	public CryptoException(String message) {
		super(message);
	}
}

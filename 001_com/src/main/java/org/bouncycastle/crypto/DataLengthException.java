/*
 * Unchecked through RuntimeCryptoException, so callers need not declare it; any given message is
 * passed up unchanged.
 */
package org.bouncycastle.crypto;

public class DataLengthException extends RuntimeCryptoException {

	private static final long serialVersionUID = 1l;

	public DataLengthException() {
		super();
	}

	public DataLengthException(String message) {
		super(message);
	}
}

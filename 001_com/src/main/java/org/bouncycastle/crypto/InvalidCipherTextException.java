/*
 * Checked subtype of CryptoException, so catching CryptoException also catches it; the
 * constructors only forward the optional message.
 */
package org.bouncycastle.crypto;

public class InvalidCipherTextException extends CryptoException {
  
    private static final long serialVersionUID = 1l;

	public InvalidCipherTextException() {
		super();
	}

	public InvalidCipherTextException(String message) {
		super(message);
	}
}

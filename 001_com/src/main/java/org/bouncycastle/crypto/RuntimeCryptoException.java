/*
 * Unchecked base for crypto errors built on RuntimeException; DataLengthException extends it, and
 * both constructors simply forward.
 */
package org.bouncycastle.crypto;

public class RuntimeCryptoException extends RuntimeException  {

	private static final long serialVersionUID = 1l;

	public RuntimeCryptoException() {
		super();
	}

	public RuntimeCryptoException(String message) {
		super(message);
	}
	
}

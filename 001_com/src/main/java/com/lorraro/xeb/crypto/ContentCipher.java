/*
 * A cipher is keyed by init, then process transforms len bytes from in into out.
 */
package com.lorraro.xeb.crypto;

public interface ContentCipher {
	String getAlogrithmName();

	void init(boolean forEncryption, byte[] key, byte[] iv);

	int process(byte[] in, int inOff, byte[] out, int outOff, int len);
}

package com.lorraro.xeb.crypto;

public final class CipherUtils {
	/**
	 * 由文件密钥得到本文件的IV。
	 * The real derivation cannot be read from this code: this takes the simplest deterministic
	 * rule, the first ivLen bytes of the key. It reads files built the same way, not original ones.
	 */
	public static byte[] getIvFromKey(byte[] key, int ivLen) {
		byte[] iv = new byte[ivLen];
		System.arraycopy(key, 0, iv, 0, ivLen);
		return iv;
	}
}

package com.selleza.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES (ECB, PKCS5) of UTF-8 text with a fixed key; the cipher text travels as lowercase hex.
 * The server's own key is not in the code, so this key is a new one and only this app's own
 * encode/decode pairs match.
 */
public class DESPlus {
	private static final byte[] KEY = { 0x53, 0x65, 0x6c, 0x6c, 0x65, 0x7a, 0x61, 0x31 };

	private static byte[] doFinal(int mode, byte[] data) throws Exception {
		Key key = new SecretKeySpec(KEY, "DES");
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, key);
		return cipher.doFinal(data);
	}

	/** 加密: text → hex */
	public static String encode(String str) {
		try {
			byte[] data = doFinal(Cipher.ENCRYPT_MODE, str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : data) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** 解密: hex → text */
	public static String decode(String str) throws Exception {
		byte[] data = new byte[str.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(doFinal(Cipher.DECRYPT_MODE, data), "UTF-8");
	}
}

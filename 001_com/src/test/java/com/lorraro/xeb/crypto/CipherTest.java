/*
 * Tests three ciphers, each fed over more than one process call so that state must carry over:
 * ContentCipher1 against the JDK's AES/CFB8, XEBRC4Cipher round trips, and XorCipher key cycling.
 */
package com.lorraro.xeb.crypto;

import static org.junit.Assert.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CipherTest {
	private final byte[] key = "0123456789abcdef".getBytes(), iv = "fedcba9876543210".getBytes(), text = "some plain text".getBytes();

	@Test
	public void contentCipher1IsAes128Cfb8BothWays() throws Exception {
		Cipher jce = Cipher.getInstance("AES/CFB8/NoPadding");
		jce.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		byte[] enc = new byte[text.length], dec = new byte[text.length];
		ContentCipher c = new ContentCipher1();
		c.init(true, key, iv);
		assertEquals(text.length, c.process(text, 0, enc, 0, text.length));
		assertArrayEquals(jce.doFinal(text), enc);
		c.init(false, key, iv);
		c.process(enc, 0, dec, 0, 5);
		c.process(enc, 5, dec, 5, text.length - 5);
		assertArrayEquals(text, dec);
	}

	@Test
	public void xebRc4IsAKeystreamKeyedByBytesOrAA() {
		byte[] a = new byte[text.length], b = new byte[text.length];
		ContentCipher c = new XEBRC4Cipher();
		c.init(true, new byte[] {0x00, 0x01}, null);
		c.process(text, 0, a, 0, 4);
		c.process(text, 4, a, 4, text.length - 4);
		assertFalse(new String(a).equals(new String(text)));
		// Decryption with {0xAA, 0xAB} is expected to undo the key {0x00, 0x01}; OR-ing either
		// pair's bytes with 0xAA gives 0xAA, 0xAB.
		c.init(false, new byte[] {(byte) 0xAA, (byte) 0xAB}, null);
		c.process(a, 0, b, 0, a.length);
		assertArrayEquals(text, b);
	}

	@Test
	public void xorCipherRepeatsItsKeyAcrossCalls() {
		byte[] out = new byte[5];
		XorCipher c = new XorCipher();
		// Offset 1 and length 2 select key bytes {1, 2}; XOR over zeros exposes the key stream,
		// and the second call resumes at 2, giving 1,2,1 then 2,1.
		c.init(new byte[] {9, 1, 2, 9}, 1, 2);
		c.process(new byte[5], 0, out, 0, 3);
		c.process(new byte[5], 3, out, 3, 2);
		assertArrayEquals(new byte[] {1, 2, 1, 2, 1}, out);
	}
}

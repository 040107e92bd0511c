/*
 * Tests the LZO1X decompressor on hand-made streams: literal runs with back-references, then one
 * short stream for each error code.
 */
package com.lorraro.xeb.lzo;

import static org.junit.Assert.*;

import org.junit.Test;

public class Lzo1xDecompressorTest implements Constants {
	private final Lzo1xDecompressor lzo = new Lzo1xDecompressor();

	private int run(byte[] in, int inLength, int outSize) {
		return lzo.decompress(in, 0, inLength, new byte[outSize], 0, new Int(outSize));
	}

	@Test
	public void decompressesLiteralsAndABackReference() {
		// "abc", then a 6-byte match 3 back, then the end marker
		byte[] in = {20, 'a', 'b', 'c', (byte) 0xA8, 0, 0x11, 0, 0}, out = new byte[9];
		Int len = new Int(out.length);
		// First byte 20 gives 20 - 17 = 3 literals; 0xA8 then gives a match of (0xA8 >> 5) + 1 = 6
		// bytes at distance 1 + ((0xA8 >> 2) & 7) = 3.
		assertEquals(LZO_E_OK, lzo.decompress(in, 0, in.length, out, 0, len));
		assertEquals(9, len.getValue());
		assertEquals("abcabcabc", new String(out));
	}

	@Test
	public void aShortFirstLiteralRunIsFollowedByATwoByteMatch() {
		// "a", then a 2-byte match 1 back, then the end marker
		byte[] in = {18, 'a', 0, 0, 0x11, 0, 0}, out = new byte[3];
		assertEquals(LZO_E_OK, lzo.decompress(in, 0, in.length, out, 0, new Int(out.length)));
		assertEquals("aaa", new String(out));
	}

	@Test
	public void reportsErrorCodes() {
		byte[] ok = {20, 'a', 'b', 'c', 0x11, 0, 0};
		// Three literals overrun 2 output bytes; a missing final 0 cuts the end marker short; a
		// trailing 7 is left unread; 0x11,4,0 points a match before the start of the output.
		assertEquals(LZO_E_OUTPUT_OVERRUN, run(ok, ok.length, 2));
		assertEquals(LZO_E_INPUT_OVERRUN, run(new byte[] {20, 'a', 'b', 'c', 0x11, 0}, 6, 3));
		assertEquals(LZO_E_INPUT_NOT_CONSUMED, run(new byte[] {20, 'a', 'b', 'c', 0x11, 0, 0, 7}, 8, 3));
		assertEquals(LZO_E_LOOKBEHIND_OVERRUN, run(new byte[] {18, 'a', 0x11, 4, 0}, 5, 1));
		assertEquals(LZO_E_ERROR, run(new byte[] {21, 'a', 'b', 'c', 'd', 0, 0, 0}, 8, 4));
	}
}

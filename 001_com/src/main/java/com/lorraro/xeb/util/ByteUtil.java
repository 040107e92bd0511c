/*
 * Converts between ints and byte sequences: it reads two- or four-byte values in either byte order
 * and writes an int as four big-endian bytes.
 */
package com.lorraro.xeb.util;

public final class ByteUtil {
	// little-endian
	public static int twoByteToInt(byte[] data, int index) {
		int value = 0;
		// Masking each shifted byte stops sign extension, so bytes {0x34, 0x12} give 0x1234 and
		// the result stays within 0..65535.
		value |= data[index++] & 0xff;
		value |= data[index] << 8 & 0xff00;
		return value;
	}
	// little-endian
	public static int fourByteToInt(byte[] data, int index){
		int value = 0;
		value |= data[index++] & 0xff;
		value |= data[index++] << 8 & 0xff00;
		value |= data[index++] << 16 & 0xff0000;
		// The top byte sets bit 31, so the result is negative when the last byte is 0x80 or
		// higher.
		value |= data[index] << 24 & 0xff000000;
		return value;
	}
	
	// big-endian
	public static int fourByteToIntV2(byte[] data, int index){
		int value = 0;
		value |= data[index++] << 24 & 0xff000000;
		value |= data[index++] << 16 & 0xff0000;
		value |= data[index++] << 8 & 0xff00;
		value |= data[index] & 0xff;		
		return value;
	}
	
	// big-endian
	public static byte[] intToFourByte(int data) {
		// Inverse of fourByteToIntV2: reading these four bytes back gives the original int.
		byte[] rs = new byte[4];
		rs[0] = (byte)((data >> 24) & 0x000000ff);
		rs[1] = (byte)((data >> 16) & 0x000000ff);
		rs[2] = (byte)((data >> 8) & 0x000000ff);
		rs[3] = (byte)((data) & 0x000000ff);
		return rs;
	}
}

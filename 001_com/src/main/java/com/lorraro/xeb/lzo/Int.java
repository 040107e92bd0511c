/*
 * Mutable int that the decompressor takes as the output size and leaves as the decompressed
 * length.
 */
package com.lorraro.xeb.lzo;

/**
 * 可变的int，用作输出参数（解压后的长度）
 */
public final class Int {
	private int value;

	public Int(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}

/*
 * Base of every decoded XEB block: a one-byte content type plus its payload bytes; the constructor
 * and setter keep the caller's array itself rather than a copy.
 */
package com.lorraro.xeb.common;

/**
 * XEB文件中一个已解密、解压的内容块
 *
 */
public abstract class AbstractXebBlock {
	protected byte type; // 1：内容类型
	protected byte[] data; // 块数据

	public AbstractXebBlock() {
	}

	public AbstractXebBlock(byte[] data, byte type) {
		this.data = data;
		this.type = type;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}

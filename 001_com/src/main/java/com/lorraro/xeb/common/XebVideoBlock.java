package com.lorraro.xeb.common;

/**
 * 用于描述XEB文件中的视频文件
 *
 */
public class XebVideoBlock extends AbstractXebBlock {

	public XebVideoBlock() {
		super();
	}

	public XebVideoBlock(byte[] data, byte type) {
		super(data, type);
	}

	public String toString() {
		return "[ " + this.type + ", " + this.data.length + " ]";
	}
}

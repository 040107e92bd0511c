package com.lorraro.xeb.common;

/**
 * 用于描述XEB文件中的文本块
 *
 */
public class XebTextBlock extends AbstractXebBlock {
	protected int xbiId; // 4:该文本块在文件中的索引

	public XebTextBlock() {
		super();
	}

	public XebTextBlock(byte[] data, byte type, int xbiId) {
		super(data, type);
		this.xbiId = xbiId;
	}

	public XebTextBlock(byte[] data, byte type) {
		super(data, type);
	}

	public int getXbiId() {
		return xbiId;
	}

	public void setXbiId(int xbiId) {
		this.xbiId = xbiId;
	}

	public String toString() {
		return "[ " + this.type + ", " + this.data.length + ", " + this.xbiId + " ]";
	}
}

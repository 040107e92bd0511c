package com.lorraro.xeb.common;

/**
 * 用于描述XEB文件中的图片
 *
 */
public class XebImageBlock extends AbstractXebBlock {
	protected byte colorStyle; // 1：色彩模式显示
	public static final byte COLOR_STYLE_COLOR = 0x00;// 彩色
	public static final byte COLOR_STYLE_GRAY = 0x01;// 灰度色
	public static final byte COLOR_STYLE_W_AND_B = 0x02;// 黑白色
	
	protected byte imageType; // 1：图片类型
	public static final byte IMAGE_TYPE_PNG = 0x01;// PNG
	public static final byte IMAGE_TYPE_GIF = 0x02;// GIF
	public static final byte IMAGE_TYPE_JPEG = 0x03;// JPG
	
	protected int width; // 2：屏幕宽，val：[0x0000-0x2000]
	protected int height; // 2：屏幕高，val：[0x0000-0x2000]
	
	public XebImageBlock(byte[] data, byte type, byte colorStyle,
			byte imageType, int width, int height) {
		super(data, type);
		this.colorStyle = colorStyle;
		this.imageType = imageType;
		this.width = width;
		this.height = height;
	}

	public XebImageBlock() {
		super();
	}

	public XebImageBlock(byte[] data, byte type) {
		super(data, type);
	}

	public byte getColorStyle() {
		return colorStyle;
	}

	public void setColorStyle(byte colorStyle) {
		this.colorStyle = colorStyle;
	}

	public byte getImageType() {
		return imageType;
	}

	public void setImageType(byte imageType) {
		this.imageType = imageType;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
	
	public String toString() {
		return "[ " + this.type + ", " + this.data.length + ", " + this.colorStyle + ", " + this.imageType + ", " + this.width + ", " + this.height + " ]";
	}
}

package com.lorraro.xeb.common;

/**
 * XEB文件 块信息表
 * @detailed	块信息表，作为XXX_XEBJ的子表，用于描述XEB的  HTML文件块，多媒体块（含有封面页），目录块，opf文件的定位等
 *
 */
public class XebBlockInfo {
	private int xbiID; 				//4：内容块在xeb文件内的标识ID
	private byte xbiType; 			//1：内容类型
	private boolean xbiPagination;  //1：是否要分页
	private byte xbiEncrypt; 		//1：加密方式
	private boolean xbiCompress; 	//1：是否被压缩
	private int xbiOffset; 			//4：内容块在xeb文件里的相对偏移量，val：[0-0x7FFFFFFF]
	private int xbiLength; 			//4：内容块压缩前的长度
	private int xbiComLength; 		//4：内容块压缩后的长度
	private int  xbiCssPos;			//4：用于标识HTML文件需要的css表
	
	public final static byte BLOCK_TYPE_HTML = 0x00; //HTML类型(TEXT文件)
	public final static byte BLOCK_TYPE_JPEG = 0x02; //JPEG类型
	public final static byte BLOCK_TYPE_OPF = 0x04; //OPF类型
	public final static byte BLOCK_TYPE_COVERPAGE = 0x05; //封面页类型
	public final static byte BLOCK_TYPE_CONTABLE = 0x06; //目录类型
	
	public final static byte BLOCK_TYPE_WAV = 0x09; //WAV类型
	public final static byte BLOCK_TYPE_AVI = 0x0A; //AVI类型
	public final static byte BLOCK_TYPE_SMALLCOVER = 11; //小封面
	public final static byte BLOCK_TYPE_ORIGINCOVER = 12; //大封面(原封面)
	
	public final static byte BLOCK_TYPE_GIF = 0x14; //GIF类型
	public final static byte BLOCK_TYPE_PNG = 0x15; //PNG类型
	public final static byte BLOCK_TYPE_TXT = 0x16; //TXT类型
	public final static byte BLOCK_TYPE_MP3 = 0x17; //mp3类型
	public final static byte BLOCK_TYPE_3GP = 0x18; //3GP类型
	public final static byte BLOCK_TYPE_MP4 = 0x19; //mp4类型
	
	public final static byte BLOCK_TYPE_AMR = 0x1E; // AMR类型
	public final static byte BLOCK_TYPE_AAC = 0x1F; // AAC类型
	public final static byte BLOCK_TYPE_M4A = 0x20; // M4A类型
	
	
	public XebBlockInfo() {
		
	}
	
	public XebBlockInfo(int xbiID,byte xbiType,boolean xbiPagination,
			byte xbiEncrypt,boolean xbiCompress,int xbiOffset,
			int xbiLength,int xbiComLength,int xbiCssPos ){
		this.xbiID = xbiID;
		this.xbiType = xbiType ;
		this.xbiPagination = xbiPagination;
		this.xbiEncrypt =xbiEncrypt ;
		this.xbiCompress = xbiCompress;
		this.xbiOffset = xbiOffset;
		this.xbiLength = xbiLength;
		this.xbiComLength = xbiComLength;
		this.xbiCssPos = xbiCssPos;
	}

	public int getXbiID() {
		return xbiID;
	}

	public void setXbiID(int xbiID) {
		this.xbiID = xbiID;
	}

	public byte getXbiType() {
		return xbiType;
	}

	public void setXbiType(byte xbiType) {
		this.xbiType = xbiType;
	}

	public boolean isXbiPagination() {
		return xbiPagination;
	}

	public void setXbiPagination(boolean xbiPagination) {
		this.xbiPagination = xbiPagination;
	}

	public byte getXbiEncrypt() {
		return xbiEncrypt;
	}

	public void setXbiEncrypt(byte xbiEncrypt) {
		this.xbiEncrypt = xbiEncrypt;
	}

	public boolean isXbiCompress() {
		return xbiCompress;
	}

	public void setXbiCompress(boolean xbiCompress) {
		this.xbiCompress = xbiCompress;
	}

	public int getXbiOffset() {
		return xbiOffset;
	}

	public void setXbiOffset(int xbiOffset) {
		this.xbiOffset = xbiOffset;
	}

	public int getXbiLength() {
		return xbiLength;
	}

	public void setXbiLength(int xbiLength) {
		this.xbiLength = xbiLength;
	}

	public int getXbiComLength() {
		return xbiComLength;
	}

	public void setXbiComLength(int xbiComLength) {
		this.xbiComLength = xbiComLength;
	}

	public int getXbiCssPos() {
		return xbiCssPos;
	}

	public void setXbiCssPos(int xbiCssPos) {
		this.xbiCssPos = xbiCssPos;
	}

	@Override
	public String toString() {
		return "XebBlockInfo [ "+ xbiID+","+xbiType+","+xbiPagination+","+xbiEncrypt+","+xbiCompress+","+xbiOffset+","+xbiLength+","+xbiComLength+","+xbiCssPos+" ]";
	}

}

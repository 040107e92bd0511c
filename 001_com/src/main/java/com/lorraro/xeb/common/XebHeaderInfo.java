package com.lorraro.xeb.common;

import com.lorraro.xeb.util.Calendar;

/**
 * XEB 全局信息（文件头）
 * @detailed	全局信息，作为XXX_XEBJ的主表，用于描述XEB的总体信息，如版本信息、大小等。
 *
 */
public class XebHeaderInfo {
	private int fileSize; //4：全局信息是该XEB的大小，val：[0x00000000…0x7fffffff]
	public static final int MARK_UP_XEBJ = 0x01;
	public static final int MARK_UP_XEBP = 0x02;
	public static final int MARK_UP_OTHER = 0x09;
	private int xebMarkUp; //4：标识该XEB文件使用XML或者JSON(1表示XEBJ文件,2表示XEBP文件)。
	private String version; //2：表示该XEB的版本信息
	private Calendar createDate;  //4：该XEB的创建(的时)间
	private Calendar modifyDate; //4：该XEB最后一次修改(的时)间
	private byte encrypt; //1：该XEB支持的安全方式 
	private int blockNum; //2：该XEB里的块的数目
	private int oebOff; //4：OPF内容小于OPF类型内容块信息的压缩长度，则没有OPF内容块信息，此字段为0。否则标识着OPF内容的信息块在内容块信息表里的偏移地址，val：[0-0x7ffe]。
	private int blockTableOff; //4：此字段顺着blockNum(块的数目)*14(内容块信息表中一条记录所占的字节数)即为内容块信息表的大小。
	private int extension; //4：保留字段
	
	
	
	public XebHeaderInfo() {

	}
	
	
	public XebHeaderInfo(int fileSize, int xebMarkUp, String version,
			Calendar createDate, Calendar modifyDate, byte encrypt, int blockNum,
			int oebOff, int blockTableOff, int extension) {
		this.fileSize = fileSize;
		this.xebMarkUp = xebMarkUp;
		this.version = version;
		this.createDate = createDate;
		this.modifyDate = modifyDate;
		this.encrypt = encrypt;
		this.blockNum = blockNum;
		this.oebOff = oebOff;
		this.blockTableOff = blockTableOff;
		this.extension = extension;
	}


	public int getFileSize() {
		return fileSize;
	}


	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}


	public int getXebMarkUp() {
		return xebMarkUp;
	}


	public void setXebMarkUp(int xebMarkUp) {
		this.xebMarkUp = xebMarkUp;
	}


	public String getVersion() {
		return version;
	}


	public void setVersion(String version) {
		this.version = version;
	}


	public Calendar getCreateDate() {
		return createDate;
	}


	public void setCreateDate(Calendar createDate) {
		this.createDate = createDate;
	}


	public Calendar getModifyDate() {
		return modifyDate;
	}


	public void setModifyDate(Calendar modifyDate) {
		this.modifyDate = modifyDate;
	}


	public byte getEncrypt() {
		return encrypt;
	}


	public void setEncrypt(byte encrypt) {
		this.encrypt = encrypt;
	}


	public int getBlockNum() {
		return blockNum;
	}


	public void setBlockNum(int blockNum) {
		this.blockNum = blockNum;
	}


	public int getOebOff() {
		return oebOff;
	}


	public void setOebOff(int oebOff) {
		this.oebOff = oebOff;
	}


	public int getBlockTableOff() {
		return blockTableOff;
	}


	public void setBlockTableOff(int blockTableOff) {
		this.blockTableOff = blockTableOff;
	}


	public int getExtension() {
		return extension;
	}


	public void setExtension(int extension) {
		this.extension = extension;
	}

}

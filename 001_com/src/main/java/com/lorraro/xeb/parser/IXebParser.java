/*
 * Parser contract for XEB files, covering the header, the block table, block loading and a cursor
 * over paginated blocks, with constants giving the on-disk layout.
 */
package com.lorraro.xeb.parser;

import com.lorraro.xeb.common.AbstractXebBlock;
import com.lorraro.xeb.common.XebBlockInfo;
import com.lorraro.xeb.common.XebHeaderInfo;
import com.lorraro.xeb.util.ArrayList;

public interface IXebParser{
	
  public static int XEB_FILE_BLOCKTABLE_UNIT_SIZE = 20;	
	public static int XEB_FILE_HEAD_SIZE = 37;
	/**
	 * Widths of the ten header fields in read order; they sum to XEB_FILE_HEAD_SIZE.
	 */
	public static int[] XEB_FILE_HEAD_SIZE_LIST = {4,5,5,4,4,1,2,4,4,4};//37
	//block唯一ID,Type,Pagination Flag,Encrypt Type,Compress Flag,Absolute Offset,DataLen,ComLen,CSS
  //2,1,1,1,1,4,4,4,2=20
  public static int XEB_FILE_BLOCKTABLE_KEY_SIZE=18;//对称密钥
	
	public void setXebFileInputStream(IXebFileInputStream xebInputStream)throws Exception;
	public XebHeaderInfo getHeaderInfo()throws Exception;
  public ArrayList getBlockTable();	
  public boolean checkFileSize()throws Exception;
  public XebBlockInfo previousBlockInfo();
  public XebBlockInfo nextBlockInfo();
  public XebBlockInfo getBlockInfo(int curr_xbi_id);
  public AbstractXebBlock loadBlock(XebBlockInfo blockInfo)throws Exception;
  public AbstractXebBlock loadOPFBlock(XebBlockInfo blockInfo)throws Exception;
  /**
   * Sets the block ID that previousBlockInfo and nextBlockInfo search from.
   */
  public void locateXbiPointer(int xbiid);
  public int currentPercent();
  public void release();  
}

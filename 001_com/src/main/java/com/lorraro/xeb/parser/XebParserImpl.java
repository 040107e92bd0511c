/*
 * Reads an XEB file through an IXebFileInputStream. setXebFileInputStream parses the 37-byte
 * header and then the block table, whose 20-byte entries are decrypted with a key stored just
 * before the table. loadBlock uses an entry's offset and lengths to read one block: it decrypts
 * and LZO-decompresses text-like types, takes a 6-byte size header off images, and stores the
 * remaining types as read. cur_xbi_id is a cursor set by locateXbiPointer and read by the previous
 * and next lookups.
 */
package com.lorraro.xeb.parser;

import com.lorraro.xeb.common.AbstractXebBlock;
import com.lorraro.xeb.common.XebBlockInfo;
import com.lorraro.xeb.common.XebHeaderInfo;
import com.lorraro.xeb.common.XebImageBlock;
import com.lorraro.xeb.common.XebTextBlock;
import com.lorraro.xeb.common.XebVideoBlock;
import com.lorraro.xeb.crypto.XEBDecipher;
import com.lorraro.xeb.lzo.DataFormatException;
import com.lorraro.xeb.lzo.Int;
import com.lorraro.xeb.lzo.Lzo1xDecompressor;
import com.lorraro.xeb.util.ArrayList;
import com.lorraro.xeb.util.ByteUtil;
import com.lorraro.xeb.util.Calendar;

public class XebParserImpl implements IXebParser{
	private XebHeaderInfo header = null;
	/**
	 * Block table entries in file order; null until buildBlockTables runs and again after release,
	 * which is what checkState tests.
	 */
	private ArrayList blocks = null;
	private IXebFileInputStream xebInputStream = null;//Xeb输入流	
	
	/**
	 * Initialised in buildBlockTables with the header and the table key; block-table and block
	 * decrypts all go through this one instance.
	 */
	private XEBDecipher decipher = new XEBDecipher();	
	
	/**
	 * Cursor block ID; it starts at 0, so nextBlockInfo first returns the first paginated entry
	 * with an ID above 0, and previousBlockInfo returns null.
	 */
	private int cur_xbi_id = 0;
	
	public XebParserImpl(){
	}	
	
	@Override
	public void setXebFileInputStream(IXebFileInputStream xebInputStream)throws Exception {
		this.xebInputStream = xebInputStream;
		try{
			getHeaderInfo();
	  	buildBlockTables();  	
		}
		catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}	
	
	/**
	 * Builds the table on first use; a failure is only printed, so callers may get null. Because
	 * blocks is assigned before its loop, a failure mid-loop leaves the entries read so far, and
	 * later calls return them as they are.
	 */
	public synchronized ArrayList getBlockTable(){
		if(blocks == null){
			try{
		  	buildBlockTables();
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
			}
		}
		return this.blocks;
	}
	
	/**
	 * Cached after the first call; otherwise it restarts the stream with buildInputStream, since
	 * the header sits at offset 0.
	 */
	public synchronized XebHeaderInfo getHeaderInfo()throws Exception{
		if(header != null) return header;		
		this.xebInputStream.buildInputStream();
		byte head[] = new byte[XEB_FILE_HEAD_SIZE];
	  this.xebInputStream.readByte(head, 0, XEB_FILE_HEAD_SIZE);  	
	  
	  header = new XebHeaderInfo();	   	
	  int ptr = 0;
	  //文件大小
	  header.setFileSize(ByteUtil.fourByteToInt(head,ptr));	  
	  ptr = ptr + XEB_FILE_HEAD_SIZE_LIST[0];
	  //XEB标识头
	  String xeb = new String(head,ptr,4);
	  // Only the first 4 of the 5 marker bytes are compared, ignoring case; anything other than
	  // XEBJ or XEBP is MARK_UP_OTHER.
	  if(xeb.toUpperCase().equals("XEBJ")) header.setXebMarkUp(XebHeaderInfo.MARK_UP_XEBJ);
	  else if(xeb.toUpperCase().equals("XEBP")) header.setXebMarkUp(XebHeaderInfo.MARK_UP_XEBP);
	  else header.setXebMarkUp(XebHeaderInfo.MARK_UP_OTHER);
	  ptr = ptr + XEB_FILE_HEAD_SIZE_LIST[1];
	  header.setVersion(new String(head,ptr,XEB_FILE_HEAD_SIZE_LIST[2]));	  
	  ptr = ptr + XEB_FILE_HEAD_SIZE_LIST[2];
	  //创建时间
	  Calendar create_date = new Calendar();
	  create_date.buildCalendar(head,ptr, XEB_FILE_HEAD_SIZE_LIST[3]);
	  header.setCreateDate(create_date);
	  ptr = ptr + XEB_FILE_HEAD_SIZE_LIST[3];
	  //修改时间
	  Calendar modify_date = new Calendar();
	  modify_date.buildCalendar(head,ptr, XEB_FILE_HEAD_SIZE_LIST[4]);
	  header.setModifyDate(modify_date);
	  ptr = ptr + XEB_FILE_HEAD_SIZE_LIST[4];
	  
	  header.setEncrypt(head[ptr]);//加密类型
	  ptr = ptr + XEB_FILE_HEAD_SIZE_LIST[5];
	  //总块数量
	  header.setBlockNum(ByteUtil.twoByteToInt(head,ptr));
	  ptr = ptr + XEB_FILE_HEAD_SIZE_LIST[6];
	  //OEB绝对偏移
	  header.setOebOff(ByteUtil.fourByteToInt(head, ptr));	  
	  ptr = ptr + XEB_FILE_HEAD_SIZE_LIST[7];
	  //块表记录绝对偏移
	  header.setBlockTableOff(ByteUtil.fourByteToInt(head, ptr));
	  ptr = ptr + XEB_FILE_HEAD_SIZE_LIST[8];
	  //扩展数据
	  header.setExtension(ByteUtil.fourByteToInt(head, ptr));
	  ptr = ptr + XEB_FILE_HEAD_SIZE_LIST[9];	  
		return header;		
	}
	
	private void buildBlockTables()throws Exception{		
		if(header == null) getHeaderInfo();
		if(blocks != null) return;
		// Sized from the header's block count, which also bounds the loop below.
		blocks = new ArrayList(header.getBlockNum());		
		byte [] secret_key = new byte[16];//对称密钥
		byte [] secret_key_sub = new byte[2];//对称密钥偏移量
		// The 16-byte key and 2-byte sub-key fill the 18 bytes right before the table: with the
		// table at offset 1000 they are read from 982 and 998.
		this.xebInputStream.readByte(secret_key, header.getBlockTableOff() - XEB_FILE_BLOCKTABLE_KEY_SIZE, 16);
		this.xebInputStream.readByte(secret_key_sub,header.getBlockTableOff() - XEB_FILE_BLOCKTABLE_KEY_SIZE + 16, 2);
		
		// The decipher must be keyed before any entry is decrypted.
		decipher.init(header, secret_key,secret_key_sub);	
		for(int i=0;i<this.header.getBlockNum();i++){
			XebBlockInfo blockInfo = new XebBlockInfo();
	  	byte [] block_table_info = new byte[XEB_FILE_BLOCKTABLE_UNIT_SIZE];
	    // Entry i starts at table offset + 20 * i, so with the table at 1000, entry 2 is read from
	    // 1040; it goes through decryptBlockTable before its fields are parsed.
	    this.xebInputStream.readByte(block_table_info, header.getBlockTableOff()+(i*XEB_FILE_BLOCKTABLE_UNIT_SIZE), XEB_FILE_BLOCKTABLE_UNIT_SIZE);
	    decipher.decryptBlockTable(block_table_info, secret_key);	    
	    buildBlockFromBytes(blockInfo,block_table_info);
	  	blocks.add(blockInfo);
		}
	}
	
	/**
	 * Fields are read at fixed offsets that add up to 20 bytes, matching
	 * XEB_FILE_BLOCKTABLE_UNIT_SIZE.
	 */
	private void buildBlockFromBytes(XebBlockInfo block,byte[] block_table_info){		
  	int offset = 0;
  	//block唯一ID
  	block.setXbiID(ByteUtil.twoByteToInt(block_table_info,offset));
  	offset = offset + 2;
  	//数据类型
  	block.setXbiType(block_table_info[offset]);
  	offset = offset + 1;
  	//分页标志
  	block.setXbiPagination(block_table_info[offset] > 0);
  	offset = offset + 1;
  	//加密类型
  	block.setXbiEncrypt(block_table_info[offset]);
  	offset = offset + 1;
  	//压缩标志
  	block.setXbiCompress(block_table_info[offset] > 0);
  	offset = offset + 1;
  	//绝对偏移
  	block.setXbiOffset(ByteUtil.fourByteToInt(block_table_info,offset));
  	offset = offset + 4;
  	//未压缩数据长度
  	block.setXbiLength(ByteUtil.fourByteToInt(block_table_info,offset));
  	offset = offset + 4;
  	//压缩数据长度
  	block.setXbiComLength(ByteUtil.fourByteToInt(block_table_info,offset));
  	offset = offset + 4;
  	//块CSS
  	block.setXbiCssPos(ByteUtil.twoByteToInt(block_table_info,offset));		
	}
	
	/**
	 * Returns false when the stream reports no size or its size differs from the length recorded
	 * in the header; checkState throws IllegalStateException before initialisation.
	 */
	public boolean checkFileSize() throws XebParserException{
		checkState();
		if(this.xebInputStream.size() <= 0) return false;
		else if(this.xebInputStream.size() != this.header.getFileSize()) return false;		
		return true;
	}
	
	private void checkState()throws IllegalStateException{
		if((this.header == null)||(this.blocks == null)){
			throw new IllegalStateException("The Xeb Parser is not initialized.");
		}
	}
	
	/**
	 * Scans the table from the end and returns the last entry in table order that has an ID below
	 * the cursor and the pagination flag; null when the cursor is 0 or 1 or nothing matches.
	 */
	public XebBlockInfo previousBlockInfo(){
		checkState();
		if(cur_xbi_id <= 1) return null;
		for(int i=blocks.size()-1;i>=0;i--){
			XebBlockInfo blockInfo = (XebBlockInfo)blocks.get(i);
			if((blockInfo.getXbiID() < cur_xbi_id)&&(blockInfo.isXbiPagination())){
				return blockInfo;
			}
		}		
		return null;
	}
	
	public XebBlockInfo nextBlockInfo(){
		checkState();
		// Returns null once the cursor reaches the block count, without scanning; otherwise
		// returns the first entry in table order with a higher ID and the pagination flag.
		if(cur_xbi_id >= blocks.size()) return null;
		for(int i=0;i<blocks.size();i++){
			XebBlockInfo blockInfo = (XebBlockInfo)blocks.get(i);
			if((blockInfo.getXbiID() > cur_xbi_id)&&(blockInfo.isXbiPagination())){
				return blockInfo;
			}
		}		
		return null;
	}
	
	public XebBlockInfo getBlockInfo(int id){
		checkState();
		// IDs outside 1 to the block count are rejected before the linear search.
		if((id <= 0)||(id > blocks.size())) return null;
		for(int i=0;i<blocks.size();i++){
			XebBlockInfo blockInfo = (XebBlockInfo)blocks.get(i);
			if(blockInfo.getXbiID() == id){
				return blockInfo;
			}
		}		
		return null;
	}
	
	/**
	 * Rejects entries whose offset or stored length is negative, or whose data would run past the
	 * end of the file, before loadBlock sizes arrays from them. Images are checked with their
	 * uncompressed length and every other type with the compressed one, matching the reads in
	 * loadBlock.
	 */
	private void checkBlockBounds(XebBlockInfo blockInfo) throws DataFormatException{
		int type = blockInfo.getXbiType();
		boolean image = (type == XebBlockInfo.BLOCK_TYPE_GIF || type == XebBlockInfo.BLOCK_TYPE_JPEG || type == XebBlockInfo.BLOCK_TYPE_PNG || type == XebBlockInfo.BLOCK_TYPE_COVERPAGE);
		boolean text = (type == XebBlockInfo.BLOCK_TYPE_HTML || type == XebBlockInfo.BLOCK_TYPE_TXT || type == XebBlockInfo.BLOCK_TYPE_OPF || type == XebBlockInfo.BLOCK_TYPE_CONTABLE);
		int stored = image ? blockInfo.getXbiLength() : blockInfo.getXbiComLength();
		long fileSize = this.xebInputStream.size();
		// The sum is taken as long so a large offset plus length cannot wrap: 2,000,000,000 +
		// 500,000,000 exceeds int range but still compares correctly against the file size. A size
		// of 0 skips the end check.
		if(blockInfo.getXbiOffset() < 0 || stored < 0
				|| (text && blockInfo.getXbiLength() < 0)
				|| (fileSize > 0 && (long)blockInfo.getXbiOffset() + stored > fileSize)){
			throw new DataFormatException("invalid block " + blockInfo.getXbiID());
		}
	}
	
	/**
	 * Returns null for a null entry or for a type that no branch handles; checkBlockBounds runs
	 * first, so the array sizes below come from checked fields.
	 */
	public synchronized AbstractXebBlock loadBlock(XebBlockInfo blockInfo) throws Exception{
		checkState();		
		if(blockInfo == null) return null;
		checkBlockBounds(blockInfo);
		AbstractXebBlock currBlock = null;
		if(blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_HTML){
			currBlock = new XebTextBlock();
			((XebTextBlock)currBlock).setXbiId(blockInfo.getXbiID());
			currBlock.setType(blockInfo.getXbiType());			
			// The compressed bytes at the entry's offset are read and decrypted before
			// decompression.
			byte [] tmp_data = new byte[blockInfo.getXbiComLength()];
			try{
	     	this.xebInputStream.readByte(tmp_data, blockInfo.getXbiOffset(), blockInfo.getXbiComLength());
	     	this.decipher.decryptText(blockInfo, tmp_data, tmp_data.length);
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
	     	throw e;
			}
			Lzo1xDecompressor compress = new Lzo1xDecompressor();
			// The output array is exactly the uncompressed length, so the decompressor's output
			// bound stops at that size.
			byte[] compress_bt = new byte[blockInfo.getXbiLength()];
			compress.decompress(tmp_data, 0, tmp_data.length, compress_bt, 0, new Int(compress_bt.length));
			tmp_data = null;
			currBlock.setData(compress_bt);
		}
		else if(blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_GIF || blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_JPEG
				|| blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_PNG || blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_COVERPAGE){//图片
			currBlock = new XebImageBlock();
			currBlock.setType(blockInfo.getXbiType());
			switch(blockInfo.getXbiType()){
			case XebBlockInfo.BLOCK_TYPE_JPEG:
				((XebImageBlock)currBlock).setImageType(XebImageBlock.IMAGE_TYPE_JPEG);
				break;
			case XebBlockInfo.BLOCK_TYPE_COVERPAGE:
				{
					// For cover pages the CSS field carries the image type: 1 means GIF, anything
					// else JPEG.
					int img_type = blockInfo.getXbiCssPos();
					((XebImageBlock)currBlock).setImageType(img_type==0x01?XebImageBlock.IMAGE_TYPE_GIF:XebImageBlock.IMAGE_TYPE_JPEG);
					break;
				}
			case XebBlockInfo.BLOCK_TYPE_GIF:
				((XebImageBlock)currBlock).setImageType(XebImageBlock.IMAGE_TYPE_GIF);
				break;
			case XebBlockInfo.BLOCK_TYPE_PNG:
				((XebImageBlock)currBlock).setImageType(XebImageBlock.IMAGE_TYPE_PNG);
				break;
			default:
				break;
			}
			byte [] tmp_data = new byte[blockInfo.getXbiLength()];
			try{
	     	this.xebInputStream.readByte(tmp_data, blockInfo.getXbiOffset(), tmp_data.length);//前6个byte是宽、高、颜色类型
	    	// Width, height and color style are taken from the first 6 bytes before decryptImage
	    	// is called on the buffer.
	    	int tmp_width = ByteUtil.twoByteToInt(tmp_data, 0);
	    	int tmp_height = ByteUtil.twoByteToInt(tmp_data, 2);
	    	int tmp_colorStyle = ByteUtil.twoByteToInt(tmp_data, 4);
	    	((XebImageBlock)currBlock).setWidth(tmp_width);
	    	((XebImageBlock)currBlock).setHeight(tmp_height);
	    	((XebImageBlock)currBlock).setColorStyle((byte)tmp_colorStyle);   
	    	this.decipher.decryptImage(blockInfo, tmp_data,128);	    	
	     	// A buffer of 6 bytes or fewer yields null data.
	     	if(tmp_data.length > 6){
	     		if(tmp_colorStyle == XebImageBlock.COLOR_STYLE_W_AND_B){
	     			int bit = 0;
		        if ((tmp_width > 0) && (tmp_height > 0)){
		          // One bit per pixel, with each row padded to whole bytes: width 10 and height 3
		          // give (10 + 7) / 8 * 3 = 6 bytes.
		          bit = (tmp_width + 7) / 8 * tmp_height;
		        }
	    		  byte[] pix = new byte[bit];
	    		  Lzo1xDecompressor compress = new Lzo1xDecompressor();	
	    	  	compress.decompress(tmp_data,0,tmp_data.length - 6, pix, 0, new Int(pix.length));
	    	  	currBlock.setData(pix);	    	  	
	     		}
	     		else{
	     			currBlock.setData(java.util.Arrays.copyOf(tmp_data, tmp_data.length - 6));
	     		}
	     	}
	     	else{
	     		currBlock.setData(null);
	     	}
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
	     	throw e;
			}			
		}
		else if(blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_TXT){//文本
			currBlock = new XebTextBlock();
			((XebTextBlock)currBlock).setXbiId(blockInfo.getXbiID());
			currBlock.setType(blockInfo.getXbiType());			
			byte [] tmp_data = new byte[blockInfo.getXbiComLength()];
			try{
	     	this.xebInputStream.readByte(tmp_data, blockInfo.getXbiOffset(), blockInfo.getXbiComLength());	
	     	this.decipher.decryptText(blockInfo, tmp_data, tmp_data.length);
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
	     	throw e;
			}			
			byte[] compress_bt = new byte[blockInfo.getXbiLength()];			
			Lzo1xDecompressor compress = new Lzo1xDecompressor();
			compress.decompress(tmp_data, 0, tmp_data.length, compress_bt, 0, new Int(compress_bt.length));
			tmp_data = null;			
			currBlock.setData(compress_bt);
		}
		else if(blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_MP4){//视频
			currBlock = new XebVideoBlock();
			currBlock.setType(blockInfo.getXbiType());
			byte [] tmp_data = new byte[blockInfo.getXbiComLength()];
			try{
	     	this.xebInputStream.readByte(tmp_data, blockInfo.getXbiOffset(), blockInfo.getXbiComLength());
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
	     	throw e;
			}	
			currBlock.setData(tmp_data);	
		}
		else if(blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_3GP){//视频
			currBlock = new XebVideoBlock();
			currBlock.setType(blockInfo.getXbiType());
			byte [] tmp_data = new byte[blockInfo.getXbiComLength()];
			try{
	     	this.xebInputStream.readByte(tmp_data, blockInfo.getXbiOffset(), blockInfo.getXbiComLength());
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
	     	throw e;
			}	
			currBlock.setData(tmp_data);	
		}		
		else if(blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_MP3){//视频
			currBlock = new XebVideoBlock();
			currBlock.setType(blockInfo.getXbiType());
			byte [] tmp_data = new byte[blockInfo.getXbiComLength()];
			try{
	     	this.xebInputStream.readByte(tmp_data, blockInfo.getXbiOffset(), blockInfo.getXbiComLength());
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
	     	throw e;
			}	
			currBlock.setData(tmp_data);	
		}		
		else if(blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_AMR){//视频
			currBlock = new XebVideoBlock();
			currBlock.setType(blockInfo.getXbiType());
			byte [] tmp_data = new byte[blockInfo.getXbiComLength()];
			try{
	     	this.xebInputStream.readByte(tmp_data, blockInfo.getXbiOffset(), blockInfo.getXbiComLength());
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
	     	throw e;
			}	
			currBlock.setData(tmp_data);	
		}	
		else if(blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_AAC){//视频
			currBlock = new XebVideoBlock();
			currBlock.setType(blockInfo.getXbiType());
			byte [] tmp_data = new byte[blockInfo.getXbiComLength()];
			try{
	     	this.xebInputStream.readByte(tmp_data, blockInfo.getXbiOffset(), blockInfo.getXbiComLength());
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
	     	throw e;
			}	
			currBlock.setData(tmp_data);	
		}		
		else if(blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_M4A){//视频
			currBlock = new XebVideoBlock();
			currBlock.setType(blockInfo.getXbiType());
			byte [] tmp_data = new byte[blockInfo.getXbiComLength()];
			try{
	     	this.xebInputStream.readByte(tmp_data, blockInfo.getXbiOffset(), blockInfo.getXbiComLength());
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
	     	throw e;
			}	
			currBlock.setData(tmp_data);	
		}
		else if(blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_OPF){
			currBlock = new XebTextBlock();
			((XebTextBlock)currBlock).setXbiId(blockInfo.getXbiID());
			currBlock.setType(blockInfo.getXbiType());			
			byte [] tmp_data = new byte[blockInfo.getXbiComLength()];
			try{
	     	this.xebInputStream.readByte(tmp_data, blockInfo.getXbiOffset(), blockInfo.getXbiComLength());	
	     	this.decipher.decryptText(blockInfo, tmp_data, tmp_data.length);
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
	     	throw e;
			}
			Lzo1xDecompressor compress = new Lzo1xDecompressor();
			byte[] compress_bt = new byte[blockInfo.getXbiLength()];
			compress.decompress(tmp_data, 0, tmp_data.length, compress_bt, 0, new Int(compress_bt.length));
			tmp_data = null;
			currBlock.setData(compress_bt);
		}
		else if(blockInfo.getXbiType() == XebBlockInfo.BLOCK_TYPE_CONTABLE){
			currBlock = new XebTextBlock();
			((XebTextBlock)currBlock).setXbiId(blockInfo.getXbiID());
			currBlock.setType(blockInfo.getXbiType());			
			byte [] tmp_data = new byte[blockInfo.getXbiComLength()];
			try{
	     	this.xebInputStream.readByte(tmp_data, blockInfo.getXbiOffset(), blockInfo.getXbiComLength());	
	     	this.decipher.decryptText(blockInfo, tmp_data, tmp_data.length);
		  }
			catch(Exception e){
	     	e.printStackTrace();	       
	     	throw e;
			}
			Lzo1xDecompressor compress = new Lzo1xDecompressor();
			byte[] compress_bt = new byte[blockInfo.getXbiLength()];
			compress.decompress(tmp_data, 0, tmp_data.length, compress_bt, 0, new Int(compress_bt.length));
			tmp_data = null;
			currBlock.setData(compress_bt);
		}
		return currBlock;
	}
	  
	/**
	 * Same as loadBlock; OPF blocks get no separate handling.
	 */
	public synchronized AbstractXebBlock loadOPFBlock(XebBlockInfo blockInfo) throws Exception{		
		return loadBlock(blockInfo);
	}
  
	/**
	 * Not range-checked; the value serves only as the comparison bound in the two cursor searches.
	 */
	public void locateXbiPointer(int xbiid){
		cur_xbi_id = xbiid;  	
	}  
  
	public int currentPercent(){
		return 0;
	}  
  
	/**
	 * Closes the stream, releases the decipher and drops all parsed state, so after a complete
	 * release any call that runs checkState throws IllegalStateException; exceptions here are
	 * printed, not thrown.
	 */
	public synchronized void release(){
		try{
			if(this.xebInputStream != null){
		  	this.xebInputStream.close();
		  	this.xebInputStream = null;
			}
			this.decipher.release();
  		this.decipher = null;
	  	this.blocks.clear();
	  	this.blocks = null;
	  	this.header = null;
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}

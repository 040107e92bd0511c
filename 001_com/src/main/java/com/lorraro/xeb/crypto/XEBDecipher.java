package com.lorraro.xeb.crypto;

import com.lorraro.xeb.common.XebBlockInfo;
import com.lorraro.xeb.common.XebHeaderInfo;
import com.lorraro.xeb.util.Calendar;

public class XEBDecipher {
	private final int BLOCK_IMAGE_HEADER_SIZE = 6;
	private final int CHECK_SIZE = 110;
	private final int ENCRYPT_IMAGE_LENGTH = 128;
	private final int ENCRYPT_SIZE = 110;
	private final int UN_ENCRYPT_SIZE = 28;
	private final int RESERVE_SIZE = 16;
	private ExpandedKeyAndIV fileKeyAndIV;
	private ContentCipher1 cc1 = new ContentCipher1();
	private XEBRC4Cipher xrc4 = new XEBRC4Cipher();
	private XorCipher xor = new XorCipher();
	private static final int IV_SIZE = 8;
	private static final int LEADING_SIZE = 4;
	
	
	public void release() {
		fileKeyAndIV = null;
		cc1 = null;
		xrc4 = null;
		xor = null;
	}
	
	public void decryptBlockTable(byte[] data, byte[] secretKey) throws Exception {
		this.cc1.init(false, fileKeyAndIV.getKey(), fileKeyAndIV.getIV());
		this.cc1.process(data, 0, data, 0, 4);
		this.xrc4.init(secretKey, 0, secretKey.length);
		this.xrc4.process(data, 0, data, 0, data.length);
	}
	
	public void init(XebHeaderInfo xeh, byte[] secretKey, byte[] secretKeySub) {
		byte[] rs = new byte[16];
		rs[0] = (byte) (xeh.getCreateDate().get(Calendar.MONTH));
		rs[1] = (byte) (xeh.getCreateDate().get(Calendar.DATE));
		rs[2] = (byte) xeh.getCreateDate().get(Calendar.YEAR);
		rs[3] = (byte) (xeh.getCreateDate().get(Calendar.YEAR) >> 8);
		rs[4] = secretKeySub[1];
		rs[5] = (byte) (xeh.getModifyDate().get(Calendar.MONTH));
		rs[6] = (byte) (xeh.getModifyDate().get(Calendar.DATE));
		rs[7] = (byte) (xeh.getModifyDate().get(Calendar.YEAR));
		rs[8] = (byte) (xeh.getModifyDate().get(Calendar.YEAR) >> 8);
		rs[9] = (byte) xeh.getBlockNum();
		rs[10] = (byte) (xeh.getBlockNum() >> 8);
		rs[11] = xeh.getEncrypt();
		rs[12] = (byte) 0x09;
		rs[13] = (byte) 0x00;
		rs[14] = xeh.getVersion().getBytes()[0];
		rs[15] = xeh.getVersion().getBytes()[1];
		ExpandedKeyAndIV keyAndIV = new ExpandedKeyAndIV(rs, rs, ContentCipher1.KEY_SIZE, ContentCipher1.IV_SIZE);
		this.cc1.init(false, keyAndIV.getKey(), keyAndIV.getIV());
		this.cc1.process(secretKey, 0, secretKey, 0, 16);
		byte[] vecForThisFile = CipherUtils.getIvFromKey(secretKey, IV_SIZE);
		this.fileKeyAndIV = new ExpandedKeyAndIV(secretKey, vecForThisFile, ContentCipher1.KEY_SIZE, ContentCipher1.IV_SIZE);
	}
    
	public void decryptImage(XebBlockInfo xi, byte[] imageBlock, int cryptoBufferSize) throws Exception {
	    int dataSize = xi.getXbiComLength() - BLOCK_IMAGE_HEADER_SIZE;
	    int doDataSize;
	    if(dataSize < 168){
	        doDataSize = dataSize;
	    }else{
	        doDataSize = ENCRYPT_IMAGE_LENGTH;
	    }
        
	    this.cc1.init(false, this.fileKeyAndIV.getKey(), this.fileKeyAndIV.getIV());
	    System.arraycopy(imageBlock, BLOCK_IMAGE_HEADER_SIZE, imageBlock, 0, dataSize);
	    if(doDataSize > 0) {
	      int size = doDataSize > cryptoBufferSize?cryptoBufferSize:doDataSize;
	      this.cc1.process(imageBlock, 0, imageBlock, 0, size);
	      doDataSize -= size;
	    }
	}
	
	public void decryptText(XebBlockInfo xeb, byte[] data, int cryptoBufferSize) throws Exception {
		int dataLength;
		if((xeb.getXbiEncrypt() == 0 && xeb.getXbiComLength() <= CHECK_SIZE) || xeb.getXbiEncrypt() > 0){
			this.cc1.init(false, this.fileKeyAndIV.getKey(), this.fileKeyAndIV.getIV());
			this.cc1.process(data, 0, data, 0, cryptoBufferSize);
		} else {
			int unencryptLength = xeb.getXbiEncrypt() == 0?UN_ENCRYPT_SIZE:CHECK_SIZE;
			int aesourceLength = Math.min(unencryptLength, this.getCompressLen(xeb));
			int rc4sourceLength = Math.min(ENCRYPT_SIZE - RESERVE_SIZE, this.getCompressLen(xeb));
			dataLength = cryptoBufferSize - RESERVE_SIZE;
			byte[] reserveBuffer = new byte[RESERVE_SIZE];
			System.arraycopy(data, 0, reserveBuffer, 0, reserveBuffer.length);
			this.cc1.init(false, this.fileKeyAndIV.getKey(), this.fileKeyAndIV.getIV());
			this.cc1.process(reserveBuffer, 0, reserveBuffer, 0, reserveBuffer.length);
			int ss = aesourceLength - reserveBuffer.length;
			this.xrc4.init(false, reserveBuffer, reserveBuffer);
			this.xor.init(reserveBuffer, 0, 2);
			System.arraycopy(data, RESERVE_SIZE, data, 0, data.length - RESERVE_SIZE);
			dataLength = dataLength < 0?0:dataLength;
			if(ss > 0) {
				int ss2 = Math.min(dataLength, ss);
				this.cc1.process(data, 0, data, 0, ss2);
				ss -= ss2;
			}
			this.xrc4.process(data, 0, data, 0, dataLength);
			if(rc4sourceLength > 0) {
				dataLength = Math.min(dataLength, rc4sourceLength);
				this.xor.process(data, 0, data, 0, dataLength);
				rc4sourceLength -= dataLength;
			}
		}
	}
	
    private int getCompressLen(XebBlockInfo xi) {
        return(xi.getXbiEncrypt() == 0 && xi.getXbiComLength() <= CHECK_SIZE) || xi.getXbiEncrypt() > 0?xi.getXbiComLength():xi.getXbiComLength() - RESERVE_SIZE;
    }
    

}

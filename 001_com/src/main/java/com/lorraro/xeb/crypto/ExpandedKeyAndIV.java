package com.lorraro.xeb.crypto;

public class ExpandedKeyAndIV {
    byte[] key;
    byte[] iv;

    public ExpandedKeyAndIV(byte[] inKey, byte[] inIV, int keyMaxLen, int vecMaxLen) {
            if(inKey == null) {
            	throw new NullPointerException("First parameter inKey must not be null");
            }
            
            if(inIV == null) {
            	byte[] outKeyAndVec = mixKeyBuffer(inKey, keyMaxLen + vecMaxLen);
                this.key = new byte[keyMaxLen];
                this.iv = new byte[vecMaxLen];
                System.arraycopy(outKeyAndVec, 0, this.key, 0, keyMaxLen);
                System.arraycopy(outKeyAndVec, keyMaxLen, this.iv, 0, vecMaxLen);
            } else {
                this.key = mixKeyBuffer(inKey, keyMaxLen);
                this.iv = mixKeyBuffer(inIV, vecMaxLen);
            }

    }

    private byte[] mixKeyBuffer(byte[] keyBuf, int bufLen) {
    	if(bufLen == -1) {
    		return keyBuf;
    	}
    	if(bufLen == 0) {
    		 return null;
    	}
        byte[] ret = new byte[bufLen];

        for(int i = 0; i < bufLen && i < keyBuf.length; ++i) {
            ret[i] = (byte)(keyBuf[i] ^ i);
        }

        return ret;
    }

    public byte[] getKey() {
        return this.key;
    }

    public byte[] getIV() {
        return this.iv;
    }
}

package com.lorraro.xeb.crypto;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CFBBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class ContentCipher1 implements ContentCipher {

	private CFBBlockCipher cipher;
	public final static int STYLE = 0x00040009;
	public final static int KEY_SIZE = 16;
	public final static int IV_SIZE = 16;
	
	public ContentCipher1() {
		AESEngine engine = new AESEngine();
		cipher = new CFBBlockCipher(engine, 8); // bit width
	}
	
	public void init(boolean forEncryption, byte[] key, byte[] iv) {
		KeyParameter kk = new KeyParameter(key);
		ParametersWithIV kiv = new ParametersWithIV(kk, iv);
		cipher.init(forEncryption, kiv);
	}
	
	@Override
	public String getAlogrithmName() {
		
		return "CIPHER_CONTENT_TYPE_1";
	}

	@Override
	public int process(byte[] in, int inOff, byte[] out,int outOff, int len) {
		
		for(int i = 0; i < len; i++){
	    	cipher.processBlock(in, inOff+i, out, outOff+i);
	    }
		
		return len;
	}

}

package com.lorraro.xeb.crypto;

public class XorCipher implements ContentCipher {
	private byte[] key;
	private int n = 0;

	@Override
	public void init(boolean forEncryption, byte[] key, byte[] iv) {

		this.init(key, 0, key.length);

	}

	public void init(byte[] buf, int off, int len) {
		this.key = new byte[len];
		System.arraycopy(buf, off, this.key, 0, len);
		this.n = 0;
	}
	@Override
	public int process(byte[] in, int inOff, byte[] out, int outOff, int len) {
		for (int i = 0; i < len; i++) {
			out[outOff++] = (byte) (in[inOff++] ^ this.key[(this.n % this.key.length)]);
			this.n++;
		}

		return len;
	}
	@Override
	public String getAlogrithmName() {
		
		return "XOR_CIPHER";
	}

}

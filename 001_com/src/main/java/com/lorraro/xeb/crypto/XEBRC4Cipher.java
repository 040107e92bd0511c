package com.lorraro.xeb.crypto;

public class XEBRC4Cipher implements ContentCipher {
	// RC4 解码
	private int[] state;
	private int x = 0;
	private int y = 0;
	private static final int STATE_SIZE = 0x100;

	public void init(byte[] key, int off, int len) {
		int[] realKey = new int[STATE_SIZE];

		int i, j, k, tmp;

		if (this.state == null) {
			this.state = new int[STATE_SIZE];
		}
		
		if (len > STATE_SIZE) {
			len = STATE_SIZE;
		}
		
		for (i = 0; i < len; i++) {
			realKey[i] = key[i + off];
			realKey[i] &= 0xFF;
			realKey[i] |= 0xAA;
		}

		for (i = 0; i < STATE_SIZE; i++) {
			this.state[i] = i;
		}

		i = 0;
		j = 0;
		k = 0;

		for (i = 0; i < STATE_SIZE; i++) {
			j = (realKey[k] + this.state[i] + j) % STATE_SIZE;
			tmp = this.state[i];
			this.state[i] = this.state[j];
			this.state[j] = tmp;
			k = (k + 1) % len;
		}

		this.y = 0;
		this.x = 0;
	}

	@Override
	public String getAlogrithmName() {

		return "XEB_RC4";
	}

	@Override
	public void init(boolean forEncryption, byte[] key, byte[] iv) {
		
		this.init(key, 0, key.length);
	}

	@Override
	public int process(byte[] in, int inOff, byte[] out, int outOff, int len) {
		
		int x = this.x;
		int y = this.y;
		int n = 0;
		for (; n < len; n++) {
			x = (x + 1) % STATE_SIZE;
			y = (this.state[x] + y) % STATE_SIZE;
			int tmp = this.state[x];
			this.state[x] = this.state[y];
			this.state[y] = this.state[tmp];
			int keyStreamIndex = (this.state[x] + this.state[y]) % STATE_SIZE;
			out[outOff++] = (byte) (in[inOff++] ^ this.state[keyStreamIndex]);
		}
		this.x = x;
		this.y = y;
		return n;
	}

}

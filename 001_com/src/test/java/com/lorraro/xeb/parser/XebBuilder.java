/*
 * Writes XEB files for tests. text, image and raw each add one 20-byte table entry and append the
 * stored bytes to a body buffer. build then emits the 55-byte header with its key area, the
 * encrypted table and the bodies. Entry offsets stay relative to the body until build adds the
 * header and table size.
 */
package com.lorraro.xeb.parser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.lorraro.xeb.crypto.XEBRC4Cipher;
import com.lorraro.xeb.util.ByteUtil;

/** Test side: writes an XEB file byte by byte (37-byte header, 18-byte key area, block table, bodies). */
public class XebBuilder {
	static final String HTML = "<html><body><h1>Chapter 1</h1></body></html>";
	static final String TXT = "A plain text page long enough for the reserve scheme: its LZO stream is well over one hundred and ten bytes long.";
	static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, MP4 = "ftypmp42".getBytes();
	static final byte[] K = "file-key-16bytes".getBytes(), R = "reserve-16-bytes".getBytes();
	/**
	 * EIV takes only K's first 8 bytes, so mix leaves its last 8 bytes zero.
	 */
	static final byte[] EKEY = mix(K), EIV = mix(Arrays.copyOf(K, 8));
	private final List<byte[]> entries = new ArrayList<>();
	private final ByteArrayOutputStream body = new ByteArrayOutputStream();

	/** Smallest LZO1X stream: one literal run of 1..238 bytes, then the end marker. */
	static byte[] lzo(byte[] p) {
		byte[] z = new byte[p.length + 4];
		z[0] = (byte) (17 + p.length);
		System.arraycopy(p, 0, z, 1, p.length);
		z[p.length + 1] = 0x11;
		return z;
	}

	static byte[] mix(byte[] b) {
		// r[i] = b[i] ^ i, so {5, 20} starts {5, 21}; a shorter input leaves the remaining bytes
		// zero.
		byte[] r = new byte[16];
		for (int i = 0; i < b.length; i++) r[i] = (byte) (b[i] ^ i);
		return r;
	}

	static void aes(byte[] key, byte[] iv, byte[] d, int off, int len) throws Exception {
		Cipher c = Cipher.getInstance("AES/CFB8/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		c.doFinal(d, off, len, d, off);
	}

	static void le(byte[] b, int off, int v, int n) {
		for (int i = 0; i < n; i++) b[off + i] = (byte) (v >> 8 * i);
	}

	XebBuilder raw(int type, int pag, int enc, byte[] stored, int length, int css) {
		byte[] e = new byte[20];
		// Ids follow call order starting from 1; byte 5 stays zero.
		le(e, 0, entries.size() + 1, 2);
		e[2] = (byte) type;
		e[3] = (byte) pag;
		e[4] = (byte) enc;
		le(e, 6, body.size(), 4);
		le(e, 10, length, 4);
		le(e, 14, stored.length, 4);
		le(e, 18, css, 2);
		entries.add(e);
		body.write(stored, 0, stored.length);
		return this;
	}

	/** Text block: LZO inside AES-CFB8, or inside the reserve scheme (AES + XEB-RC4 + XOR). */
	XebBuilder text(int type, int pag, int enc, String s) throws Exception {
		byte[] z = lzo(s.getBytes()), st = z;
		int m = z.length;
		// AES covers the whole stream when enc is positive, or when enc is zero and the stream is
		// at most 110 bytes; otherwise the reserve scheme puts R in front.
		if (enc > 0 || enc == 0 && m <= 110) aes(EKEY, EIV, st, 0, m);
		else {
			st = new byte[16 + m];
			System.arraycopy(R, 0, st, 0, 16);
			System.arraycopy(z, 0, st, 16, m);
			for (int i = 0; i < Math.min(m, 94); i++) st[16 + i] ^= R[i % 2];
			XEBRC4Cipher rc = new XEBRC4Cipher();
			rc.init(R, 0, 16);
			rc.process(st, 16, st, 16, m);
			// For TXT, m = 117 with enc 0 gives AES over 16 + (28 - 16) = 28 bytes; a negative enc
			// lifts the cap to 110.
			aes(EKEY, EIV, st, 0, 16 + Math.max(0, Math.min(enc == 0 ? 28 : 110, m) - 16));
		}
		return raw(type, pag, enc, st, s.length(), 0);
	}

	/** Image block: width, height, colour style, then the payload, its first 128 bytes AES-CFB8. */
	XebBuilder image(int type, int css, int w, int h, int style, byte[] payload) throws Exception {
		byte[] st = new byte[6 + payload.length];
		le(st, 0, w, 2);
		le(st, 2, h, 2);
		le(st, 4, style, 2);
		System.arraycopy(payload, 0, st, 6, payload.length);
		// The 6-byte size and style prefix stays plain.
		aes(EKEY, EIV, st, 6, Math.min(payload.length, 128));
		return raw(type, 0, 0, st, st.length, css);
	}

	byte[] build() throws Exception {
		int n = entries.size(), t = 55, size = t + 20 * n + body.size();
		byte[] h = new byte[t];
		le(h, 0, size, 4);
		System.arraycopy("XEBJ\0001.0.0".getBytes(), 0, h, 4, 10);
		le(h, 14, 2013, 2);
		h[16] = 5;
		h[17] = 20;
		le(h, 18, 2014, 2);
		h[20] = 6;
		h[21] = 1;
		h[22] = 1;
		le(h, 23, n, 2);
		le(h, 29, t, 4);
		System.arraycopy(K, 0, h, 37, 16);
		h[54] = 0x5A;
		// k0 repeats header values (months, days, years, block count, byte 54), so a change to any
		// of them must be made in both places.
		byte[] k0 = mix(new byte[] {5, 20, (byte) 2013, 2013 >> 8, 0x5A, 6, 1, (byte) 2014, 2014 >> 8, (byte) n, (byte) (n >> 8), 1, 9, 0, '1', '.'});
		aes(k0, k0, h, 37, 16);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(h);
		for (byte[] e : entries) {
			// The clone keeps the stored offsets relative, so build can run again; in sample,
			// block 3 gets 55 + 6*20 + 48 + 31 = 254.
			e = e.clone();
			le(e, 6, t + 20 * n + ByteUtil.fourByteToInt(e, 6), 4);
			XEBRC4Cipher rc = new XEBRC4Cipher();
			rc.init(K, 0, 16);
			// A fresh XEB-RC4 keyed by K covers all 20 bytes, then AES covers the first 4, so
			// reading must undo AES first.
			rc.process(e, 0, e, 0, 20);
			aes(EKEY, EIV, e, 0, 4);
			out.write(e);
		}
		body.writeTo(out);
		return out.toByteArray();
	}

	/** The book the tests and the shipped sample use: ids 1, 3 and 5 are paginated. */
	static byte[] sample() throws Exception {
		return new XebBuilder().text(0, 1, 1, HTML)
				.text(4, 0, 0, "<dc:title>Sample</dc:title>")
				.text(0x16, 1, 0, TXT)
				.image(0x15, 0, 2, 1, 0, PNG)
				.text(0, 1, 1, "<p>Page 2</p>")
				.raw(0x19, 0, 0, MP4, 8, 0).build();
	}

	static XebParserImpl open(byte[] file) throws Exception {
		File f = File.createTempFile("book", ".xeb");
		f.deleteOnExit();
		Files.write(f.toPath(), file);
		XebFileInputStreamJavaImpl in = new XebFileInputStreamJavaImpl();
		in.setInput(f.getPath());
		XebParserImpl p = new XebParserImpl();
		p.setXebFileInputStream(in);
		return p;
	}

	/** Writes the sample book: XebBuilder <out.xeb> */
	public static void main(String[] args) throws Exception {
		Files.write(Paths.get(args[0]), sample());
	}
}

/*
 * Command-line dump of one XEB file: main opens the path in args[0], gives that stream to the
 * parser, and prints the header along with the file-size check. It then loads each entry of the
 * block table in order and prints it, and finally releases the parser.
 */
package com.lorraro.xeb.example;

import com.lorraro.xeb.common.AbstractXebBlock;
import com.lorraro.xeb.common.XebBlockInfo;
import com.lorraro.xeb.common.XebHeaderInfo;
import com.lorraro.xeb.common.XebTextBlock;
import com.lorraro.xeb.parser.XebFileInputStreamJavaImpl;
import com.lorraro.xeb.parser.XebParserImpl;
import com.lorraro.xeb.util.ArrayList;
import com.lorraro.xeb.util.Calendar;

/**
 * Prints the header and the blocks of an XEB file: XebInfo <file.xeb>
 */
public class XebInfo {
	public static void main(String[] args) throws Exception {
		XebFileInputStreamJavaImpl in = new XebFileInputStreamJavaImpl();
		in.setInput(args[0]);
		XebParserImpl parser = new XebParserImpl();
		parser.setXebFileInputStream(in);
		XebHeaderInfo h = parser.getHeaderInfo();
		System.out.println("fileSize=" + h.getFileSize() + " sizeOk=" + parser.checkFileSize() + " markUp=" + h.getXebMarkUp()
				+ " version=" + h.getVersion().trim() + " created=" + date(h.getCreateDate()) + " modified=" + date(h.getModifyDate())
				+ " encrypt=" + h.getEncrypt() + " blocks=" + h.getBlockNum());
		ArrayList table = parser.getBlockTable();
		for (int i = 0; i < table.size(); i++) {
			XebBlockInfo info = (XebBlockInfo) table.get(i);
			AbstractXebBlock block = parser.loadBlock(info);
			// loadBlock can return null for a block type it does not decode, so both null and a
			// block without data print as "-".
			System.out.println(info + " -> " + (block == null || block.getData() == null ? "-" : block.getClass().getSimpleName() + block));
			// Text blocks are also printed as a string, decoded with the platform's default
			// charset.
			if (block instanceof XebTextBlock) System.out.println("  " + new String(block.getData()));
		}
		parser.release();
	}

	private static String date(Calendar c) {
		return c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DATE);
	}
}

/*
 * Tests the parser on XebBuilder files written to temp files. It covers header fields and the
 * block table, and the decoding of text, reserve, image and video blocks. It also covers paginated
 * stepping, the file-size check, and failures from a missing file or from blocks that are too
 * short.
 */
package com.lorraro.xeb.parser;

import static com.lorraro.xeb.parser.XebBuilder.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.lorraro.xeb.common.XebHeaderInfo;
import com.lorraro.xeb.common.XebImageBlock;
import com.lorraro.xeb.common.XebVideoBlock;
import com.lorraro.xeb.util.Calendar;

public class XebParserTest {
	@Test
	public void opensHeaderAndBlockTable() throws Exception {
		byte[] file = sample();
		XebParserImpl p = open(file);
		XebHeaderInfo h = p.getHeaderInfo();
		assertEquals(file.length, h.getFileSize());
		assertEquals(XebHeaderInfo.MARK_UP_XEBJ, h.getXebMarkUp());
		assertEquals("1.0.0", h.getVersion());
		assertEquals(2013, h.getCreateDate().get(Calendar.YEAR));
		assertEquals(1, h.getModifyDate().get(Calendar.DATE));
		assertEquals(6, h.getBlockNum());
		assertTrue(p.checkFileSize());
		assertEquals(6, p.getBlockTable().size());
		// Block 3 (type 0x16 = 22, paginated, enc 0) sits at offset 254. It holds 113 text bytes
		// and stores 133 = 16 bytes of R plus its 117-byte LZO stream.
		assertEquals("XebBlockInfo [ 3,22,true,0,false,254,113,133,0 ]", p.getBlockTable().get(2).toString());
	}

	@Test
	public void loadsTextImageAndMediaBlocks() throws Exception {
		XebParserImpl p = open(sample());
		assertEquals(HTML, new String(p.loadBlock(p.getBlockInfo(1)).getData()));
		assertEquals(TXT, new String(p.loadOPFBlock(p.getBlockInfo(3)).getData()));
		XebImageBlock img = (XebImageBlock) p.loadBlock(p.getBlockInfo(4));
		assertEquals("2x1 0 1", img.getWidth() + "x" + img.getHeight() + " " + img.getColorStyle() + " " + img.getImageType());
		assertArrayEquals(PNG, img.getData());
		assertArrayEquals(MP4, p.loadBlock(p.getBlockInfo(6)).getData());
	}

	@Test
	public void pagesThroughPaginatedBlocks() throws Exception {
		XebParserImpl p = open(sample());
		// Only ids 1, 3 and 5 are paginated, so stepping from 3 skips 2 and 4, and stepping past
		// either end gives null.
		p.locateXbiPointer(1);
		assertNull(p.previousBlockInfo());
		assertEquals(3, p.nextBlockInfo().getXbiID());
		p.locateXbiPointer(3);
		assertEquals(1, p.previousBlockInfo().getXbiID());
		assertEquals(5, p.nextBlockInfo().getXbiID());
		p.locateXbiPointer(5);
		assertNull(p.nextBlockInfo());
	}

	@Test
	public void checkFileSizeFailsWhenTheFileLengthDiffers() throws Exception {
		byte[] file = sample();
		assertFalse(open(Arrays.copyOf(file, file.length + 1)).checkFileSize());
	}

	@Test
	public void blockTypesPickTheirDecoding() throws Exception {
		byte[] bits = {1, 2, 3, 4};
		// Id 1 is reserve text with enc -128, so AES spans 110 bytes. Ids 2 to 5 are images whose
		// type and css pick GIF or JPEG. Id 6 carries an LZO payload, 7 has type 9, and 8 to 12
		// are video types.
		XebBuilder b = new XebBuilder().text(6, 0, -128, TXT).image(5, 1, 1, 1, 0, PNG).image(5, 0, 1, 1, 0, PNG)
				.image(2, 0, 1, 1, 0, PNG).image(0x14, 0, 1, 1, 0, PNG).image(0x15, 0, 9, 2, 2, lzo(bits)).raw(9, 0, 0, MP4, 8, 0);
		for (int t : new int[] {0x17, 0x18, 0x1E, 0x1F, 0x20}) b.raw(t, 0, 0, MP4, 8, 0);
		XebParserImpl p = open(b.build());
		assertEquals(TXT, new String(p.loadBlock(p.getBlockInfo(1)).getData()));
		byte[] imageTypes = {XebImageBlock.IMAGE_TYPE_GIF, XebImageBlock.IMAGE_TYPE_JPEG, XebImageBlock.IMAGE_TYPE_JPEG, XebImageBlock.IMAGE_TYPE_GIF};
		for (int i = 0; i < 4; i++) assertEquals(imageTypes[i], ((XebImageBlock) p.loadBlock(p.getBlockInfo(2 + i))).getImageType());
		// With width 9, height 2 and style 2, the payload is expected back decompressed, as the
		// four raw bytes.
		assertArrayEquals(bits, p.loadBlock(p.getBlockInfo(6)).getData());
		assertNull(p.loadBlock(p.getBlockInfo(7)));
		for (int i = 8; i <= 12; i++) assertArrayEquals(MP4, ((XebVideoBlock) p.loadBlock(p.getBlockInfo(i))).getData());
	}

	@Test
	public void emptyReserveBlockLeavesLaterReserveBlocksReadable() throws Exception {
		// Block 1 has zero plain length and only a 16-byte body; loading it first must not keep
		// block 2 from decoding.
		XebParserImpl p = open(new XebBuilder().raw(0x16, 1, -1, new byte[16], 0, 0).text(0x16, 1, 0, TXT).build());
		p.loadBlock(p.getBlockInfo(1));
		assertEquals(TXT, new String(p.loadBlock(p.getBlockInfo(2)).getData()));
	}

	@Test
	public void readFailuresReachTheCaller() throws Exception {
		XebFileInputStreamJavaImpl missing = new XebFileInputStreamJavaImpl();
		missing.setInput(new java.io.File("no-such-book.xeb").getAbsolutePath());
		assertThrows(java.io.FileNotFoundException.class, () -> new XebParserImpl().setXebFileInputStream(missing));
		// Block 1 stores 8 bytes, fewer than the 16-byte R prefix, and block 2 stores 4, fewer
		// than the 6-byte image prefix; loading either is expected to throw.
		XebParserImpl p = open(new XebBuilder().raw(0x16, 0, -1, new byte[8], 8, 0).raw(0x14, 0, 0, new byte[4], 4, 0).build());
		assertThrows(Exception.class, () -> p.loadBlock(p.getBlockInfo(1)));
		assertThrows(Exception.class, () -> p.loadBlock(p.getBlockInfo(2)));
	}
}

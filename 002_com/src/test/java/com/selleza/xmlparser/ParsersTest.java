/*
 * Runs short XML strings through the page, response, rsp and OPF-block parsers and checks the
 * objects they build. The page tests cover the tree of blocks, items and their parts, the skipping
 * of unknown elements, error results, broken XML and which attribute wins for an item's desc. The
 * other tests cover DES-encoded user fields, element text that is indented or contains entities or
 * CDATA, and the metadata of a sample XEB book. The helpers turn a string into a UTF-8 stream, and
 * page() also puts the XML declaration in front.
 */
package com.selleza.xmlparser;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lorraro.xeb.parser.XebFileInputStreamJavaImpl;
import com.lorraro.xeb.parser.XebParserImpl;
import com.selleza.util.DESPlus;
import com.selleza.xmlparser.data.*;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
	/**
	 * Encodes as UTF-8 so the Chinese text in the fixtures reaches the parser intact.
	 */
	static InputStream in(String xml) throws Exception {
		return new ByteArrayInputStream(xml.getBytes("UTF-8"));
	}

	static XmlPage page(String xml) throws Exception {
		return new PageTypeXmlParser().parse(in("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + xml));
	}

	@Test
	public void pageXmlGivesTheTreeOfBlocksItemsAndTheirParts() throws Exception {
		// The item's parts are expected in document order: button, img, text. The second block
		// nests order, class and canal and then has a song beside the order.
		XmlPage p = page("<page result=\"0\" url=\"u1\">\n <block type=\"3\" title=\"推荐\" memlevel=\"a3\">\n"
				+ "  <item title=\"T\" sub_title=\"S\" pid=\"p1\" id=\"i1\" cover_img=\"c.png\" selected=\"1\">\n"
				+ "   <button show=\"1\" type=\"4\" name=\"下一页\"/><img src=\"i.png\"/><text name=\"n\" value=\"v\"/>\n"
				+ "  </item>\n </block>\n <block type=\"22\"><order classNum=\"1\"><class base_price=\"1.5\">"
				+ "<canal id=\"9\"/></class></order><song song_name=\"歌\"/></block>\n</page>");
		assertTrue(p.isResponse());
		assertEquals("u1", p.getUrl());
		List<XmlObject> blocks = p.getElements();
		assertEquals(2, blocks.size());
		XmlBlock b = (XmlBlock) blocks.get(0);
		assertEquals(3, b.getBlockType());
		assertEquals("a3", b.getMemberlevel());
		XmlItem item = (XmlItem) b.getElements().get(0);
		assertEquals("S", item.getSubTitle());
		assertEquals("p1", item.getPid());
		assertEquals("c.png", item.getImg());
		List<XmlObject> parts = item.getElements();
		assertEquals("下一页", ((XmlButton) parts.get(0)).getName());
		assertTrue(((XmlButton) parts.get(0)).isShow());
		assertEquals("i.png", ((XmlImage) parts.get(1)).getSrc());
		assertEquals("v", ((XmlText) parts.get(2)).getText());
		XmlBlock b2 = (XmlBlock) blocks.get(1);
		XmlOrder order = (XmlOrder) b2.getElements().get(0);
		XmlClass cls = (XmlClass) order.getElements().get(0);
		// base_price 1.5 is exact as a float, so a zero delta is enough.
		assertEquals(1.5f, cls.getBase_price(), 0f);
		assertEquals(9, ((XmlCanal) cls.getElements().get(0)).getId());
		assertEquals("歌", ((XmlSong) b2.getElements().get(1)).getSong_name());
	}

	@Test
	public void unknownElementDoesNotCloseItsParent() throws Exception {
		// <note/> is not a known element. It is expected to be skipped without closing the first
		// block, so item a stays inside it and the page still has two blocks.
		XmlPage p = page("<page><block><note/><item title=\"a\"/></block><block/></page>");
		assertEquals(2, p.getElements().size());
		assertEquals("a", ((XmlItem) ((XmlBlock) p.getElements().get(0)).getElements().get(0)).getTitle());
	}

	@Test
	public void pageWithAnErrorResultOrBrokenXml() throws Exception {
		// A result of 3 gives isResponse false, where 0 gave true. Unbalanced tags must throw
		// ParserException instead of returning a partial page.
		assertFalse(page("<page result=\"3\"/>").isResponse());
		try {
			page("<page><block></page>");
			fail();
		} catch (ParserException expected) {
		}
	}

	@Test
	public void itemDescKeptWithoutADescriptionAttribute() throws Exception {
		// An item with only desc keeps that value; when description is also present, its value b
		// is the one getDesc returns.
		XmlPage p = page("<page><block><item desc=\"简介\"/><item desc=\"a\" description=\"b\"/></block></page>");
		List<XmlObject> items = ((XmlBlock) p.getElements().get(0)).getElements();
		assertEquals("简介", ((XmlItem) items.get(0)).getDesc());
		assertEquals("b", ((XmlItem) items.get(1)).getDesc());
	}

	@Test
	public void responseXmlWithItemsAndDecodedUserFields() throws Exception {
		// user_mobile and user_name go in DES-encoded through DESPlus.encode and are expected to
		// come back as plain text. time 60 gives the interval and free 1 sets isInFreeTime.
		XmlResponse r = new ResponseTypeXmlParser().parse(in("<response result=\"0\" user_mobile=\""
				+ DESPlus.encode("13800000000") + "\" user_name=\"" + DESPlus.encode("张三") + "\" uc_id=\"u9\">"
				+ "<item msgId=\"1\" name=\"报\" href=\"h1\" filesize=\"12\" SkinId=\"2\"/><item msgId=\"2\"/>"
				+ "<time value=\"60\"/><free value=\"1\"/></response>"));
		assertEquals("13800000000", r.getUserMobile());
		assertEquals("张三", r.getUserName());
		assertEquals(60, r.getInterval());
		assertTrue(r.isInFreeTime());
		// The second item has only msgId and still counts as an element.
		assertEquals(2, r.getElements().size());
		XmlResponseItem it = r.getElements().get(0);
		assertEquals("h1", it.getDownloadUrl());
		assertEquals(12, it.getFileSize());
		assertEquals(2, it.getSkinId());
	}

	@Test(expected = RuntimeException.class)
	public void responseWithABadNumberFails() throws Exception {
		new ResponseTypeXmlParser().parse(in("<response result=\"x\"/>"));
	}

	@Test
	public void rspXmlReadsElementTextAlsoWhenIndented() throws Exception {
		// The newlines and indentation between elements must not end up in the values read.
		XmlRsp r = new RspTypeXmlParser().parse(in("<rsp>\n  <code>0</code>\n  <info>ok</info>\n"
				+ "  <durl1>http://d/1</durl1>\n  <contentid>c7</contentid>\n</rsp>"));
		assertEquals("0", r.getCode());
		assertEquals("ok", r.getInfo());
		assertEquals("http://d/1", r.getDurl1());
		assertEquals("c7", r.getContentId());
	}

	@Test
	public void escapedOrCdataTextIsReadWhole() throws Exception {
		// &amp; must come out as & without cutting the text at the entity, and the CDATA content
		// must be taken literally.
		XmlRsp r = new RspTypeXmlParser().parse(in("<rsp><durl1>http://d/1?a=1&amp;b=2</durl1></rsp>"));
		assertEquals("http://d/1?a=1&b=2", r.getDurl1());
		XebOpfBlock b = new XebOpfBlockXmlParser().parse(in("<metadata><dc:Title>A &amp; B</dc:Title>"
				+ "<dc:Publisher><![CDATA[P&Q]]></dc:Publisher></metadata>"));
		assertEquals("A & B", b.getTitle());
		assertEquals("P&Q", b.getPublisher());
	}

	@Test
	public void opfBlockOfAnXebBookGivesItsMetadata() throws Exception {
		XebFileInputStreamJavaImpl f = new XebFileInputStreamJavaImpl();
		// The relative path points into the sibling 001_com module, so this only resolves when the
		// test runs from this module's directory.
		f.setInput("../001_com/src/test/resources/sample.xeb");
		XebParserImpl xeb = new XebParserImpl();
		xeb.setXebFileInputStream(f);
		xeb.getHeaderInfo();
		xeb.getBlockTable();
		// Block 2 is the one this test expects to hold the OPF metadata whose title is Sample.
		byte[] opf = xeb.loadOPFBlock(xeb.getBlockInfo(2)).getData();
		xeb.release();
		XebOpfBlock b = new XebOpfBlockXmlParser().parse(new ByteArrayInputStream(opf));
		assertEquals("Sample", b.getTitle());
		b = new XebOpfBlockXmlParser().parse(in("<metadata>\n<dc:Creator>李</dc:Creator>\n<dc:Type>x</dc:Type>\n"
				+ "<dc:Date>2013</dc:Date></metadata>"));
		assertEquals("李", b.getCreator());
		// dc:Type x is expected to give file type 1.
		assertEquals(1, b.getFileType());
		assertEquals("2013", b.getDate());
	}
}

/*
 * Holds one block of a page: an id, a block-type code from the BLOCK_TYPE constants, a title, a
 * link, counts, member-level and price details, and an ordered list of child XmlObject nodes. The
 * no-argument constructor tags the node TYPE_BLOCK through XmlObject, and the full constructor
 * chains to it before copying its arguments, so both report the same getType(). Children arrive as
 * a list, through the constructor or setElements, or one at a time through addElement, which
 * creates the list on first use.
 */
package com.selleza.xmlparser.data;

import java.util.ArrayList;
import java.util.List;

public class XmlBlock extends XmlObject {
	/**
	 * Block-type codes stored in blockType are not declared in numeric order. The container family
	 * starts at 20 and the subject family at 5000, and values such as 13 to 19 and 5003 are not
	 * used by any of these constants.
	 */
	public static final int BLOCK_TYPE_NAV = 1;

	public static final int BLOCK_TYPE_IMAGE_TEXT_LIST = 3;
	public static final int BLOCK_TYPE_TEXT_LINK_LIST = 4;
	public static final int BLOCK_TYPE_TEXT_LINK_TILE = 5;
	public static final int BLOCK_TYPE_TEXT = 7;
	public static final int BLOCK_TYPE_TEXT_LIST = 2;
	public static final int BLOCK_TYPE_BOOK_DETAIL = 6;
	public static final int BLOCK_TYPE_COMMENT_LIST = 8;
	public static final int BLOCK_TYPE_ANNOUNCE_LIST = 9;
	public static final int BLOCK_TYPE_SECOND_CATEGORY = 10;
	public static final int BLOCK_TYPE_CATEGORY_ITEM = 11;
	public static final int BLOCK_TYPE_CATEGORY_NEWS_TITLE_ITEM = 12;
	// 容器
	public static final int BLOCK_TYPE_CONTAINER = 20;
	public static final int BLOCK_TYPE_COVER_LIST = 21;
	public static final int BLOCK_TYPE_ORDER_LIST = 22;
	public static final int BLOCK_TYPE_CONTENT_LIST = 23;
	// 展示
	public static final int BLOCK_TYPE_EXHIBIT = 24;
	public static final int BLOCK_TYPE_SONG_ORDER = 40;
	public static final int BLOCK_TYPE_AWARD_ITEM = 60;

	/**
	 * Product-type codes belong to productType, which is a separate field from blockType, so a
	 * value of 1 here does not clash with BLOCK_TYPE_NAV.
	 */
	public static final int BLOCK_PRODUCT_TYPE_NEWSPAPER_ITEM = 0;
	public static final int BLOCK_PRODUCT_TYPE_MAG_ITEM = 1;
	public static final int BLOCK_PRODUCT_TYPE_BOOK_ITEM = 2;

	public static final int BLOCK_TYPE_SUBJECT_LIST = 5000;
	public static final int BLOCK_TYPE_SUBJECT_MUSIC = 5001;
	public static final int BLOCK_TYPE_SUBJECT_SINGLE = 5002;
	public static final int BLOCK_TYPE_SUBJECT_ONLINENEWS = 5004;
	public static final int BLOCK_TYPE_SUBJECT_MAG = 5005;

	/**
	 * With the no-argument constructor, root, id, title, href and topicBrief start as empty
	 * strings rather than null. The full constructor replaces the first four with whatever it is
	 * passed, including null.
	 */
	private String root = "";
	private String id = "";
	private int blockType = 0;
	private int productType = 0;
	private String title = "";
	private String href = "";
	private String topicBrief="";

	private int num = 0;
	private int totalnum = 0;
	private int totalCommentNum=0;

	/**
	 * currentTime, memlevel and price default to zero, and sMemlevel and orderUrl default to null.
	 * Of these, the full constructor sets only currentTime.
	 */
	private long currentTime;
	private int memlevel;
	private String sMemlevel;
	private int price;//专栏价格 
	private String orderUrl;//订阅url 
	
	public int getMemlevel() {
		return memlevel;
	}

	public void setMemlevel(int memlevel) {
		this.memlevel = memlevel;
	}

	/**
	 * sMemlevel is independent of the int memlevel, so setMemberlevel does not change getMemlevel,
	 * and setMemlevel does not change this value.
	 */
	public String getMemberlevel() {
		return this.sMemlevel;
	}

	public void setMemberlevel(String memlevel) {
		this.sMemlevel = memlevel;
	}

	/**
	 * This stays null until setElements, addElement or the full constructor supplies a list, so
	 * getElements can return null for a block with no children.
	 */
	private List<XmlObject> elements = null;

	public XmlBlock() {
		super(TYPE_BLOCK);
	}

	public XmlBlock(String root, String id, int blockType, String title,
			String href, int num, int totalnum, long currentTime,
			List<XmlObject> elements) {
		this();
		this.root = root;
		this.id = id;
		this.blockType = blockType;
		this.title = title;
		this.href = href;
		this.num = num;
		this.totalnum = totalnum;
		this.currentTime = currentTime;
		this.elements = elements;
	}

	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getBlockType() {
		return blockType;
	}

	public void setBlockType(int blockType) {
		this.blockType = blockType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public void setTopicBrief(String topic) {
		this.topicBrief = topic;
	}

	public String getTopicBrief() {
		return topicBrief;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
	
	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
	
	public String getOrderUrl() {
		return orderUrl;
	}

	public void setOrderUrl(String orderUrl) {
		this.orderUrl = orderUrl;
	}
	
	public List<XmlObject> getElements() {
		return elements;
	}

	public void setElements(List<XmlObject> elements) {
		this.elements = elements;
	}

	/**
	 * Creates an ArrayList on the first call and then appends to it. Once a list has been handed
	 * in through setElements or the constructor, additions go into that same list object.
	 */
	public void addElement(XmlObject element) {
		if (elements == null) {
			elements = new ArrayList<XmlObject>();
		}
		elements.add(element);
	}

	public int getTotalCommentNum() {
		return totalCommentNum;
	}

	public void setTotalCommentNum(int totalCommentNum) {
		this.totalCommentNum = totalCommentNum;
	}

}

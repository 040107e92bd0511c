/*
 * Describes one button: an action code from the TYPE_BUTTON constants, a label, a visibility flag,
 * a link, a price string and a dl value. Both constructors tag the node TYPE_BUTTON through
 * XmlObject, and the four-argument one fills only the type, name, show and href fields.
 */
package com.selleza.xmlparser.data;

public class XmlButton extends XmlObject {

	/**
	 * SHOW_YES and SHOW_NO are int codes, while the show field is a boolean, so any mapping from
	 * these codes to show has to be done by the caller.
	 */
	public static final int SHOW_YES = 1;
	public static final int SHOW_NO = 0;

	// 下载
	public static final int TYPE_BUTTON_DOWNLOAD = 1;
	public static final int TYPE_BUTTON_VIEW_COMMENT = 2;
	public static final int TYPE_BUTTON_POST_COMMENT = 3;
	public static final int TYPE_BUTTON_NEXTPAGE = 4;
	// 试读
	public static final int TYPE_BUTTON_TRY_READ = 5;
	// 收藏
	public static final int TYPE_BUTTON_COLLECT = 6;
	// 快速短信短信订阅 
	public static final int TYPE_BUTTON_QUICK_MESSAGE = 7;
	public static final int TYPE_BUTTON_SORT_TIME = 8;
	public static final int TYPE_BUTTON_SORT_LEVEL = 9;
	// 按作者排序
	public static final int TYPE_BUTTON_SORT_AUTHOR = 10;
	public static final int TYPE_BUTTON_SORT_BOOKNAME = 11;

	// 包月按钮
	public static final int TYPE_BUTTON_SUBSCRIBE_PAPER = 1001;
	// 试读
	public static final int TYPE_BUTTON_TRY_READ_PAPER = 1002;
	// 退订
	public static final int TYPE_BUTTON_UNSUBSCRIBE_PAPER = 1003;
	// 优惠政策
	public static final int TYPE_BUTTON_PRIVILEGE = 1004;
	// 免费下载与续订 
	public static final int TYPE_BUTTON_CONTINUE_SUBSCRIBE = 1005;
	// 在线阅读下载 
	public static final int TYPE_BUTTON_ONLINEREADER_DOWNLOAD = 1106;
	// 在线阅读续订 
	public static final int TYPE_BUTTON_ONLINEREADER_SUBSCRIBE = 1105;

	private int buttonType = 0;
	private String name = "";
	private boolean show = false;
	/**
	 * dl and price start as null, unlike name and href, which start as empty strings. No
	 * constructor sets dl or price.
	 */
	private String dl;
	private String href = "";
	private String price = null;

	public XmlButton() {
		super(TYPE_BUTTON);
	}

	public XmlButton(int buttonType, String name, boolean show, String href) {
		this();
		this.buttonType = buttonType;
		this.name = name;
		this.show = show;
		this.href = href;
	}

	public void setPrice(String sPrice) {
		this.price = sPrice;
	}

	public String getPrice() {
		return this.price;
	}

	public int getButtonType() {
		return buttonType;
	}

	public void setButtonType(int buttonType) {
		this.buttonType = buttonType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getDl() {
		return dl;
	}

	public void setDl(String dl) {
		this.dl = dl;
	}

}

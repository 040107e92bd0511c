/*
 * A flat holder for one item: every scalar attribute has its own field, a getter that returns the
 * stored value and a setter that stores its argument as given, with no parsing, trimming or range
 * checks and no link between fields. Child elements go into a list created with the item, appended
 * by addElement and handed out live by getElements. The constructor fixes the type code to
 * TYPE_ITEM, and nothing else in the class reads or changes it.
 */
package com.selleza.xmlparser.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of a page or block (TYPE_ITEM). Its attributes are kept as given, null or 0 when
 * absent, and nested elements are added in order.
 */
public class XmlItem extends XmlObject {

	/**
	 * String fields start null, and because setters store exactly what they get, null and an empty
	 * string stay distinct for readers of the item.
	 */
	private String title;
	private String subTitle;
	private String link;
	private String href;
	private String url;
	private String dl;
	private String cid;
	private String pid;
	private String id;
	/**
	 * int fields start at 0, and a getter cannot tell that default from an explicit setNum(0) or a
	 * similar call.
	 */
	private int num;
	/**
	 * selected is a boolean read through isSelected and kept apart from the int select further
	 * down; setting one never changes the other.
	 */
	private boolean selected;
	private String cover_img;
	private String img;
	private int attr;
	private String vType;
	private String pubTime;
	private String productName;
	private String topImg;
	private int blocktype;
	/**
	 * top is likewise a boolean, read through isTop and false until set.
	 */
	private boolean top;
	/**
	 * subscribed, read and pushtype are ints rather than booleans, so any value, not just 0 and 1,
	 * is stored unchanged.
	 */
	private int subscribed;
	private String createTime;
	private String popularize_word;
	private String name;
	private String order_url;
	/**
	 * price is held as text, so no number conversion or rounding happens in this class.
	 */
	private String price;
	private int cType;
	private String memLevel;
	private String topicUrl;
	private String commentUrl;
	private String cnum;
	private String classificationId;
	private String classificationName;
	private String desc;
	private String author;
	private String isbn;
	private String publisher;
	private String frequency;
	private String clientPackage;
	private String activityName;
	private int linkType;
	private String bigImg;
	private String pushtime;
	private int pushtype;
	private int select;
	private int level;
	private String vpid;
	private String vpname;
	private String vpimg;
	private int read;
	private String wap_href;
	private String online;
	private String subjectHref;
	private String commendNewsUrl;
	private String commendCmmentUrl;
	private String category;
	private String notifType;
	/**
	 * Created once per item and never replaced, so getElements never returns null; being an
	 * ArrayList, it keeps insertion order and accepts duplicates and null entries.
	 */
	private List<XmlObject> elements = new ArrayList<XmlObject>();

	public XmlItem() {
		super(TYPE_ITEM);
	}

	/**
	 * Appends to the end and takes any XmlObject subtype, so the list can mix text, image and
	 * nested item elements in the order of the calls.
	 */
	public void addElement(XmlObject element) {
		elements.add(element);
	}

	/**
	 * Returns the live list rather than a copy, so a caller that adds, removes or clears entries
	 * changes this item's children.
	 */
	public List<XmlObject> getElements() {
		return elements;
	}

	/**
	 * Returns null until setTitle is called; title and subTitle are separate fields with no
	 * fallback between them.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDl() {
		return dl;
	}

	public void setDl(String dl) {
		this.dl = dl;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * id, cid, pid and vpid are strings stored as given, so no numeric conversion happens and
	 * their text is kept exactly.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Accessors for underscored fields keep the underscore, as in getCover_img, getOrder_url and
	 * getWap_href.
	 */
	public String getCover_img() {
		return cover_img;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getAttr() {
		return attr;
	}

	public void setAttr(int attr) {
		this.attr = attr;
	}

	/**
	 * The accessor keeps the field's lowercase first letter, getvType rather than getVType;
	 * getcType and setcType follow the same pattern.
	 */
	public String getvType() {
		return vType;
	}

	public void setvType(String vType) {
		this.vType = vType;
	}

	public String getPubTime() {
		return pubTime;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTopImg() {
		return topImg;
	}

	public void setTopImg(String topImg) {
		this.topImg = topImg;
	}

	/**
	 * blocktype is stored as an int with no check against any set of known values.
	 */
	public int getBlocktype() {
		return blocktype;
	}

	public void setBlocktype(int blocktype) {
		this.blocktype = blocktype;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public int getSubscribed() {
		return subscribed;
	}

	public void setSubscribed(int subscribed) {
		this.subscribed = subscribed;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPopularize_word() {
		return popularize_word;
	}

	public void setPopularize_word(String popularize_word) {
		this.popularize_word = popularize_word;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrder_url() {
		return order_url;
	}

	public void setOrder_url(String order_url) {
		this.order_url = order_url;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getcType() {
		return cType;
	}

	public void setcType(int cType) {
		this.cType = cType;
	}

	public String getMemLevel() {
		return memLevel;
	}

	public void setMemLevel(String memLevel) {
		this.memLevel = memLevel;
	}

	public String getTopicUrl() {
		return topicUrl;
	}

	public void setTopicUrl(String topicUrl) {
		this.topicUrl = topicUrl;
	}

	public String getCommentUrl() {
		return commentUrl;
	}

	public void setCommentUrl(String commentUrl) {
		this.commentUrl = commentUrl;
	}

	public String getCnum() {
		return cnum;
	}

	public void setCnum(String cnum) {
		this.cnum = cnum;
	}

	public String getClassificationId() {
		return classificationId;
	}

	public void setClassificationId(String classificationId) {
		this.classificationId = classificationId;
	}

	public String getClassificationName() {
		return classificationName;
	}

	public void setClassificationName(String classificationName) {
		this.classificationName = classificationName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getIsbn() {
		return isbn;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getClientPackage() {
		return clientPackage;
	}

	public void setClientPackage(String clientPackage) {
		this.clientPackage = clientPackage;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	/**
	 * linkType, like blocktype and cType, is a plain int with no check on its range.
	 */
	public int getLinkType() {
		return linkType;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

	public String getBigImg() {
		return bigImg;
	}

	public void setBigImg(String bigImg) {
		this.bigImg = bigImg;
	}

	/**
	 * pushtime is a string while pushtype is an int, and the two are set independently.
	 */
	public String getPushtime() {
		return pushtime;
	}

	public void setPushtime(String pushtime) {
		this.pushtime = pushtime;
	}

	public int getPushtype() {
		return pushtype;
	}

	public void setPushtype(int pushtype) {
		this.pushtype = pushtype;
	}

	public int getSelect() {
		return select;
	}

	public void setSelect(int select) {
		this.select = select;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getVpid() {
		return vpid;
	}

	public void setVpid(String vpid) {
		this.vpid = vpid;
	}

	public String getVpname() {
		return vpname;
	}

	public void setVpname(String vpname) {
		this.vpname = vpname;
	}

	public String getVpimg() {
		return vpimg;
	}

	public void setVpimg(String vpimg) {
		this.vpimg = vpimg;
	}

	public int getRead() {
		return read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public String getWap_href() {
		return wap_href;
	}

	public void setWap_href(String wap_href) {
		this.wap_href = wap_href;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public String getSubjectHref() {
		return subjectHref;
	}

	public void setSubjectHref(String subjectHref) {
		this.subjectHref = subjectHref;
	}

	public String getCommendNewsUrl() {
		return commendNewsUrl;
	}

	public void setCommendNewsUrl(String commendNewsUrl) {
		this.commendNewsUrl = commendNewsUrl;
	}

	public String getCommendCmmentUrl() {
		return commendCmmentUrl;
	}

	public void setCommendCmmentUrl(String commendCmmentUrl) {
		this.commendCmmentUrl = commendCmmentUrl;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * notifType is a string, unlike the int type fields above, and is stored unchanged.
	 */
	public String getNotifType() {
		return notifType;
	}

	public void setNotifType(String notifType) {
		this.notifType = notifType;
	}
}

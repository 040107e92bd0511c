/*
 * Parses a page XML stream into a tree of XmlObject nodes rooted at an XmlPage. parse walks the
 * document with an XmlPullParser, token by token. Each recognised start tag builds the matching
 * data object from its attributes and pushes it on a stack, and text is handed to the object on
 * top. A matching end tag pops the finished child and attaches it to the object below it when that
 * parent's type has a branch. A BitSet keyed by element depth records which start tags pushed, so
 * unrecognised elements are walked through without touching the stack. Three helpers read numeric
 * attributes with fallbacks instead of failing, and any exception inside the walk surfaces as
 * ParserException.
 */
package com.selleza.xmlparser;

import android.text.TextUtils;

import com.selleza.xmlparser.data.XmlBlock;
import com.selleza.xmlparser.data.XmlButton;
import com.selleza.xmlparser.data.XmlCList;
import com.selleza.xmlparser.data.XmlCanal;
import com.selleza.xmlparser.data.XmlClass;
import com.selleza.xmlparser.data.XmlContent;
import com.selleza.xmlparser.data.XmlContentList;
import com.selleza.xmlparser.data.XmlEntity;
import com.selleza.xmlparser.data.XmlFImg;
import com.selleza.xmlparser.data.XmlImage;
import com.selleza.xmlparser.data.XmlItem;
import com.selleza.xmlparser.data.XmlObject;
import com.selleza.xmlparser.data.XmlOrder;
import com.selleza.xmlparser.data.XmlPage;
import com.selleza.xmlparser.data.XmlPopularize_Word;
import com.selleza.xmlparser.data.XmlRecommend;
import com.selleza.xmlparser.data.XmlSong;
import com.selleza.xmlparser.data.XmlText;

import java.io.InputStream;
import java.util.BitSet;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 页面类型xml解析
 *
 */
public class PageTypeXmlParser extends XmlParser {
    /**
     * 根节点
     */
    private final String TAG_PAGE = "page";
    /**
     * block节点
     */
    private final String TAG_BLOCK = "block";

    /**
     * item节点
     */
    private final String TAG_ITEM = "item";

    /**
     * text节点
     */
    private final String TAG_TEXT = "text";

    /**
     * img节点
     */
    private final String TAG_IMG = "img";

    /**
     * button节点
     */
    private final String TAG_BUTTON = "button";

    /**
     * content_list节点
     */
    private final String TAG_CONTENT_LIST = "content_list";

    /**
     * 内容节点
     */
    private final String TAG_CONTENT = "content";

    /**
     * order节点
     */
    private final String TAG_ORDER = "order";

    /**
     * canal节点
     */
    private final String TAG_CANAL = "canal";

    /**
     * 计费方式节点
     */
    private final String TAG_CLASS = "class";

    /**
     * recommend节点
     */
    private final String TAG_RECOMMEND = "recommend";

    /**
     * clist节点
     */
    private final String TAG_CLIST = "clist";

    /**
     * entity节点
     */
    private final String TAG_ENTITY = "entity";

    /**
     * 歌曲
     */
    private final String TAG_SONG = "song";

    /**
     * 图片类型
     */
    private final String TAG_FIMG = "fimg";

    /**
     * popularize_word节点
     */
    private final String TAG_POPULARIZE_WORD = "popularize_word";

    /**
     * type属性
     */
    private final String ATTR_TYPE = "type";

    /**
     * info属性
     */
    private final String ATTR_INFO = "info";

    /**
     * attr属性
     */
    private final String ATTR_ATTR = "attr";

    /**
     * topicUrl属性
     */
    private final String ATTR_TOPICURL = "topicUrl";

    /**
     * commentUrl属性
     */
    private final String ATTR_COMMENTURL = "commentUrl";

    /**
     * cnum属性
     */
    private final String ATTR_CNUM = "cnum";

    /**
     * curtime属性
     */
    private final String ATTR_CURTIME = "curtime";

    /**
     * product_type属性
     */
    private final String ATTR_PRODUCT_TYPE = "product_type";

    /**
     * blocktype属性
     */
    private final String ATTR_BLOCK_TYPE = "blocktype";

    /**
     * result属性
     */
    private final String ATTR_RESULT = "result";

    /**
     * show_info属性
     */
    private final String ATTR_SHOW_INFO = "show_info";

    /**
     * lastmodify属性
     */
    private final String ATTR_LASTMODIFY = "lastmodify";

    /**
     * topicbrief属性
     */
    private final String ATTR_TOPIC_BRIEF = "topicbrief";

    /**
     * href属性
     */
    private final String ATTR_HREF = "href";

    /**
     * dl属性
     */
    private final String ATTR_DL = "dl";

    /**
     * vType属性
     */
    private final String ATTR_VTYPE = "vType";

    /**
     * link属性
     */
    private final String ATTR_LINK = "link";

    /**
     * img属性
     */
    private final String ATTR_IMG = "img";

    /**
     * pubtime属性
     */
    private final String ATTR_PUBTIME = "pubtime";

    /**
     * topimg属性
     */
    private final String ATTR_TOPIMG = "topimg";

    /**
     * pn属性
     */
    private final String ATTR_PN = "pn";

    /**
     * istop属性
     */
    private final String ATTR_ISTOP = "istop";

    /**
     * title属性
     */
    private final String ATTR_TITLE = "title";

    /**
     * subtitle属性
     */
    private final String ATTR_SUB_TITLE = "subtitle";

    /**
     * sub_title属性
     */
    private final String ATTR_SUB_TITLE_ = "sub_title";

    /**
     * selected属性
     */
    private final String ATTR_SELECTED = "selected";

    /**
     * num属性
     */
    private final String ATTR_NUM = "num";

    /**
     * totalnum属性
     */
    private final String ATTR_TOTALNUM = "totalnum";

    /**
     * totalCommentNum属性
     */
    private final String ATTR_TOTAL_COMMENT_NUM = "totalCommentNum";

    /**
     * id属性
     */
    private final String ATTR_ID = "id";

    /**
     * cid属性
     */
    private final String ATTR_CID = "cid";

    /**
     * pid属性
     */
    private final String ATTR_PID = "pid";

    /**
     * value属性
     */
    private final String ATTR_VALUE = "value";

    /**
     * src属性
     */
    private final String ATTR_SRC = "src";

    /**
     * show属性
     */
    private final String ATTR_SHOW = "show";

    /**
     * name属性
     */
    private final String ATTR_NAME = "name";

    /**
     * classNum属性
     */
    private final String ATTR_CLASSNUM = "classNum";

    /**
     * buy_factor属性
     */
    private final String ATTR_BUY_FACTOR = "buy_factor";

    /**
     * fee_type属性
     */
    private final String ATTR_FEE_TYPE = "fee_type";

    /**
     * fee_factor属性
     */
    private final String ATTR_FEE_FACTOR = "fee_factor";

    /**
     * base_price属性
     */
    private final String ATTR_BASE_PRICE = "base_price";

    /**
     * 推送通知type
     */
    private final String ATTR_PUSH_NOFI_TYPE = "type";

    /**
     * type_show属性
     */
    private final String ATTR_TYPE_SHOW = "type_show";

    /**
     * serviceid属性
     */
    private final String ATTR_SERVICEID = "serviceid";

    /**
     * canalServiceid属性
     */
    private final String ATTR_CANALSERVICEID = "canalServiceid";

    /**
     * order_cmd属性
     */
    private final String ATTR_ORDER_CMD = "order_cmd";

    /**
     * unsub_cmd属性
     */
    private final String ATTR_UNSUB_CMD = "unsub_cmd";

    /**
     * fee_price属性
     */
    private final String ATTR_FEE_PRICE = "fee_price";

    /**
     * attach_info属性
     */
    private final String ATTR_ATTACH_INFO = "attach_info";

    /**
     * content_list_url属性
     */
    private final String ATTR_CONTENT_LIST_URL = "content_list_url";

    /**
     * url属性
     */
    private final String ATTR_URL = "url";

    /**
     * createTime属性
     */
    private final String ATTR_CREATETIME = "createTime";

    /**
     * popularize_word属性
     */
    private final String ATTR_POPULARIZE_WORD = "popularize_word";

    /**
     * isSubscribe属性
     */
    private final String ATTR_SUBSCRIBE = "isSubscribe";

    /**
     * songid属性
     */
    private final String ATTR_SONG_ID = "songid";

    /**
     * song_name属性
     */
    private final String ATTR_SONG_NAME = "song_name";

    /**
     * singer属性
     */
    private final String ATTR_SINGER = "singer";

    /**
     * song_preview_url属性
     */
    private final String ATTR_SONG_PREVIEW_URL = "song_preview_url";

    /**
     * memlevel属性
     */
    private final String ATTR_MEMLEVEL = "memlevel";

    /**
     * member_level属性
     */
    private final String ATTR_MEMLEVEL_ = "member_level";

    /**
     * copyright属性
     */
    private final String ATTR_COPYRIGHT = "copyright";

    /**
     * contentid属性
     */
    private final String ATTR_CONTENTID = "contentid";

    /**
     * price属性
     */
    private final String ATTR_PRICE = "price";

    /**
     * size属性
     */
    private final String ATTR_SIZE = "size";

    /**
     * valid_date属性
     */
    private final String ATTR_VALID_DATE = "valid_date";

    /**
     * order_url属性
     */
    private final String ATTR_ORDERURL = "order_url";

    /**
     * userserviceinfo属性
     */
    private final String ATTR_USERSERVICEINFO = "userserviceinfo";

    /**
     * cover_img属性
     */
    private final String ATTR_COVER_IMAGE = "cover_img";

    /**
     * ids属性
     */
    private final String ATTR_IDS = "ids";

    /**
     * Read only by the clist branch, which stores it as the total page count beside totalnum.
     */
    private final String ATTR_TOTALPAGENUM = "totalPageNum";
    private final String ATTR_CLASSIFICATIONID = "classificationId";
    private final String ATTR_CLASSIFICATIONNAME = "classificationName";
    /**
     * Parsed as an int for items, so a missing or non-numeric value becomes 0.
     */
    private final String ATTR_READ = "read";

    private final String ATTR_WAP_HREF = "wap_href";
    private final String ATTR_ONLINE = "online";

    /**
     * Item desc comes from this attribute first; a non-empty description attribute replaces it.
     */
    private final String ATTR_DESC = "desc";
    private final String ATTR_AUTHOR = "author";
    private final String ATTR_ISBN = "isbn";
    private final String ATTR_PUBLISHER = "publisher";
    private final String ATTR_FREQUENCY = "frequency";
    private final String ATTR_CLIENT_PACKAGE = "client_package";
    private final String ATTR_ACTIVITY_NAME = "activity_name";

    /**
     * Parsed as an int, like push_type, select and level below; missing or non-numeric text gives
     * 0.
     */
    private final String ATTR_LINK_TYPE = "link_type";
    private final String ATTR_BIGIMG = "bigimg";
    private final String ATTR_PUSHTIME = "pushtime";
    private final String ATTR_PUSHTYPE = "push_type";

    /**
     * Distinct from ATTR_SELECTED: selected becomes a boolean (greater than zero), while select is
     * kept as the raw int.
     */
    private final String ATTR_SELECT = "select";
    private final String ATTR_LEVEL = "level";

    private final String ATTR_VPID = "vpid";
    private final String ATTR_VPNAME = "vpname";
    private final String ATTR_VPIMG = "vpimg";

    private final String ATTR_SUBJECTHREF = "subjectHref";

    private final String ATTR_COMMENDNEWSURL = "commendNewsUrl";
    private final String ATTR_COMMENDCMMENTURL = "commendCmmentUrl";

    private final String ATTR_CATEGORY = "category";
    /**
     * Only overrides item desc when non-empty, so an item carrying both attributes ends with
     * description's text.
     */
    private final String ATTR_DESCRIPTION = "description";

    /**
     * Builds the page tree from is. A null stream raises a RuntimeException before the try, so it
     * is not wrapped. Any exception thrown during parsing is printed and turned into
     * ParserException, so callers see either a returned page or that exception. This includes a
     * pull-parser error, an overflowing number or a ClassCastException while attaching a child.
     * The result is whatever XmlPage is held in xmlPage when END_DOCUMENT is reached.
     */
    @Override
    public XmlPage parse(InputStream is) throws ParserException {
        if (is == null)
            throw new RuntimeException();
        try {
            XmlPullParserFactory factory = null;
            factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            // Passing a null encoding lets the pull parser detect the encoding itself from the XML
            // declaration or byte order mark.
            xpp.setInput(is, null);
            XmlPage xmlPage = null;
            // A freshly set-up parser reports START_DOCUMENT, so the first switch pass creates a
            // default XmlPage. A document with no page element therefore returns an empty page
            // rather than null.
            int eventType = xpp.getEventType();
            String currentTag = null;
            // Holds the chain of open recognised elements. The bottom entry is the XmlPage pushed
            // by the page start tag, and it stays there because the page end tag never pops.
            Stack<XmlObject> stack = new Stack<XmlObject>();
            // The depths whose start tag pushed a known element; only their end tags pop one.
            BitSet pushed = new BitSet();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        xmlPage = new XmlPage();
                        break;
                    case XmlPullParser.START_TAG:
                        currentTag = xpp.getName();
                        // Stack size before this tag is handled; compared after the if-chain to
                        // learn whether a branch pushed.
                        int size = stack.size();
                        // Tag names are compared ignoring case, so <Page> and <PAGE> match as
                        // well.
                        if (currentTag.equalsIgnoreCase(TAG_PAGE)) {
                            // A page tag replaces the default page from START_DOCUMENT; the newer
                            // object is the one returned.
                            xmlPage = new XmlPage();
                            // A missing or non-numeric result also reads as 0 through
                            // parseIntAttributeValue and so counts as success. For example,
                            // result="x" gives 0 and RESPONSE_SUCCESS, while result="3" gives
                            // RESPONSE_FAILURE.
                            int response = parseIntAttributeValue(xpp, ATTR_RESULT);
                            if (response == 0) {
                                xmlPage.setResponse(XmlPage.RESPONSE_SUCCESS);
                            } else {
                                xmlPage.setResponse(XmlPage.RESPONSE_FAILURE);
                            }
                            // These three page attributes are kept as raw strings, null when
                            // absent.
                            xmlPage.setUrl(xpp.getAttributeValue(null, ATTR_URL));
                            xmlPage.setShow_info(xpp.getAttributeValue(null, ATTR_SHOW_INFO));
                            xmlPage.setLastModify(xpp.getAttributeValue(null, ATTR_LASTMODIFY));
                            stack.push(xmlPage);
                        } else if (currentTag.equalsIgnoreCase(TAG_BLOCK)) {
                            XmlBlock block = new XmlBlock();
                            // The block's kind comes from the generic type attribute; num,
                            // totalnum and totalCommentNum all default to 0 when absent.
                            int blockType = parseIntAttributeValue(xpp, ATTR_TYPE);
                            block.setBlockType(blockType);
                            int productType = parseIntAttributeValue(xpp, ATTR_PRODUCT_TYPE);
                            block.setProductType(productType);
                            int num = parseIntAttributeValue(xpp, ATTR_NUM);
                            block.setNum(num);
                            int totalNum = parseIntAttributeValue(xpp, ATTR_TOTALNUM);
                            block.setTotalnum(totalNum);
                            // totalNum is reused for the comment count after its first value has
                            // already been stored as totalnum.
                            totalNum = parseIntAttributeValue(xpp, ATTR_TOTAL_COMMENT_NUM);
                            block.setTotalCommentNum(totalNum);
                            String topicBrief = xpp.getAttributeValue(null, ATTR_TOPIC_BRIEF);
                            block.setTopicBrief(topicBrief);
                            // A missing or unparseable curtime becomes the device's current time
                            // in milliseconds, not 0.
                            long currTime = parseLongAttributeValue(xpp, ATTR_CURTIME);
                            block.setCurrentTime(currTime);
                            block.setTitle(xpp.getAttributeValue(null, ATTR_TITLE));
                            block.setHref(xpp.getAttributeValue(null, ATTR_HREF));
                            block.setId(xpp.getAttributeValue(null, ATTR_ID));
                            // memlevel is routed by content: all digits, e.g. "3", goes to
                            // setMemlevel as an Integer, and anything else, e.g. "vip", goes to
                            // setMemberlevel as text. Empty or absent sets neither. An all-digit
                            // value past the int range, e.g. "99999999999", makes Integer.valueOf
                            // throw, which ends the whole parse with ParserException.
                            String memlevel = xpp.getAttributeValue(null, ATTR_MEMLEVEL);
                            if (!TextUtils.isEmpty(memlevel)) {
                                if (TextUtils.isDigitsOnly(memlevel)) {
                                    block.setMemlevel(Integer.valueOf(memlevel));
                                } else {
                                    block.setMemberlevel(memlevel);
                                }
                            }

                            // price is parsed as an int here, so a decimal such as "1.5" is
                            // rejected by Integer.parseInt and stored as 0.
                            block.setPrice(parseIntAttributeValue(xpp, ATTR_PRICE));
                            block.setOrderUrl(xpp.getAttributeValue(null, ATTR_ORDERURL));
                            block.setPrice(parseIntAttributeValue(xpp, ATTR_PRICE));

                            stack.push(block);
                        } else if (currentTag.equalsIgnoreCase(TAG_ITEM)) {
                            // Every item attribute is read independently. An absent string
                            // attribute is stored as null, which is what getAttributeValue returns
                            // for a missing attribute.
                            XmlItem item = new XmlItem();
                            item.setTitle(xpp.getAttributeValue(null, ATTR_TITLE));
                            // subtitle wins; sub_title is consulted only when subtitle is absent
                            // or empty.
                            String subTitle = xpp.getAttributeValue(null, ATTR_SUB_TITLE);
                            if (TextUtils.isEmpty(subTitle)) {
                                subTitle = xpp.getAttributeValue(null, ATTR_SUB_TITLE_);
                            }
                            item.setSubTitle(subTitle);
                            item.setLink(xpp.getAttributeValue(null, ATTR_LINK));
                            String strHref = xpp.getAttributeValue(null, ATTR_HREF);
                            item.setHref(strHref);

                            String url = xpp.getAttributeValue(null, ATTR_URL);
                            item.setUrl(url);

                            item.setDl(xpp.getAttributeValue(null, ATTR_DL));
                            item.setCid(xpp.getAttributeValue(null, ATTR_CID));

                            // pid is stored only when non-empty. setId receives the id attribute
                            // in every case: in the else branch and again just below.
                            String pid = xpp.getAttributeValue(null, ATTR_PID);
                            String id = xpp.getAttributeValue(null, ATTR_ID);
                            if (!TextUtils.isEmpty(pid)) {
                                item.setPid(pid);
                            } else {
                                item.setId(id);
                            }
                            item.setId(id);

                            int num = parseIntAttributeValue(xpp, ATTR_NUM);
                            item.setNum(num);
                            // Any positive selected value, e.g. 1 or 2, marks the item selected;
                            // 0, negative, missing or non-numeric values leave it unselected.
                            int select = parseIntAttributeValue(xpp, ATTR_SELECTED);
                            item.setSelected(select > 0);
                            // cover_img is stored as-is and also serves as the image when img is
                            // absent or empty.
                            String img = xpp.getAttributeValue(null, ATTR_IMG);
                            item.setCover_img(xpp.getAttributeValue(null, ATTR_COVER_IMAGE));
                            if (TextUtils.isEmpty(img)) {
                                item.setImg(xpp.getAttributeValue(null, ATTR_COVER_IMAGE));
                            } else {
                                item.setImg(img);
                            }
                            // attr is read as an int, 0 when absent or malformed.
                            item.setAttr(parseIntAttributeValue(xpp, ATTR_ATTR));
                            item.setvType(xpp.getAttributeValue(null, ATTR_VTYPE));
                            item.setPubTime(xpp.getAttributeValue(null, ATTR_PUBTIME));
                            item.setProductName(xpp.getAttributeValue(null, ATTR_PN));
                            item.setTopImg(xpp.getAttributeValue(null, ATTR_TOPIMG));
                            int blocktype = parseIntAttributeValue(xpp, ATTR_BLOCK_TYPE);
                            item.setBlocktype(blocktype);
                            // istop becomes a boolean (greater than zero), while isSubscribe keeps
                            // its int value.
                            int top = parseIntAttributeValue(xpp, ATTR_ISTOP);
                            item.setTop(top > 0);
                            int subscribe = parseIntAttributeValue(xpp, ATTR_SUBSCRIBE);
                            item.setSubscribed(subscribe);
                            item.setCreateTime(xpp.getAttributeValue(null, ATTR_CREATETIME));
                            item.setPopularize_word(xpp.getAttributeValue(null, ATTR_POPULARIZE_WORD));
                            item.setName(xpp.getAttributeValue(null, ATTR_NAME));
                            item.setOrder_url(xpp.getAttributeValue(null, ATTR_ORDERURL));
                            item.setPrice(xpp.getAttributeValue(null, ATTR_PRICE));
                            // The int from type goes to cType. The same attribute is read again as
                            // a string for notifType further down, since ATTR_PUSH_NOFI_TYPE is
                            // also "type".
                            int type = parseIntAttributeValue(xpp, ATTR_TYPE);
                            item.setcType(type);
                            // memlevel falls back to member_level when absent or empty, and is
                            // kept as a string here, unlike the digit split used for blocks.
                            String memlevel = xpp.getAttributeValue(null, ATTR_MEMLEVEL);
                            if (TextUtils.isEmpty(memlevel))
                                memlevel = xpp.getAttributeValue(null, ATTR_MEMLEVEL_);

                            item.setMemLevel(memlevel);
                            item.setTopicUrl(xpp.getAttributeValue(null, ATTR_TOPICURL));
                            item.setCommentUrl(xpp.getAttributeValue(null, ATTR_COMMENTURL));
                            item.setCnum(xpp.getAttributeValue(null, ATTR_CNUM));
                            item.setClassificationId(xpp.getAttributeValue(null, ATTR_CLASSIFICATIONID));
                            item.setClassificationName(xpp.getAttributeValue(null, ATTR_CLASSIFICATIONNAME));
                            item.setDesc(xpp.getAttributeValue(null, ATTR_DESC));
                            item.setAuthor(xpp.getAttributeValue(null, ATTR_AUTHOR));
                            item.setIsbn(xpp.getAttributeValue(null, ATTR_ISBN));
                            item.setPublisher(xpp.getAttributeValue(null, ATTR_PUBLISHER));
                            item.setFrequency(xpp.getAttributeValue(null, ATTR_FREQUENCY));
                            item.setClientPackage(xpp.getAttributeValue(null, ATTR_CLIENT_PACKAGE));
                            item.setActivityName(xpp.getAttributeValue(null, ATTR_ACTIVITY_NAME));

                            // The int attributes in this group default to 0 when missing or
                            // malformed; the string ones stay null when absent.
                            item.setLinkType(parseIntAttributeValue(xpp, ATTR_LINK_TYPE));
                            item.setBigImg(xpp.getAttributeValue(null, ATTR_BIGIMG));
                            item.setPushtime(xpp.getAttributeValue(null, ATTR_PUSHTIME));
                            item.setPushtype(parseIntAttributeValue(xpp, ATTR_PUSHTYPE));
                            item.setSelect(parseIntAttributeValue(xpp, ATTR_SELECT));
                            item.setLevel(parseIntAttributeValue(xpp, ATTR_LEVEL));
                            item.setVpid(xpp.getAttributeValue(null, ATTR_VPID));
                            item.setVpname(xpp.getAttributeValue(null, ATTR_VPNAME));
                            item.setVpimg(xpp.getAttributeValue(null, ATTR_VPIMG));
                            item.setRead(parseIntAttributeValue(xpp, ATTR_READ));
                            item.setWap_href(xpp.getAttributeValue(null, ATTR_WAP_HREF));
                            item.setOnline(xpp.getAttributeValue(null, ATTR_ONLINE));
                            item.setSubjectHref(xpp.getAttributeValue(null, ATTR_SUBJECTHREF));
                            item.setCommendNewsUrl(xpp.getAttributeValue(null, ATTR_COMMENDNEWSURL));
                            item.setCommendCmmentUrl(xpp.getAttributeValue(null, ATTR_COMMENDCMMENTURL));
                            item.setCategory(xpp.getAttributeValue(null, ATTR_CATEGORY));
                            // description replaces the desc set earlier only when it has text;
                            // otherwise desc stays as read.
                            if (!TextUtils.isEmpty(xpp.getAttributeValue(null, ATTR_DESCRIPTION)))
                                item.setDesc(xpp.getAttributeValue(null, ATTR_DESCRIPTION));
                            // Reads the same type attribute as cType, kept as raw text: type="2"
                            // gives cType 2 and notifType "2".
                            item.setNotifType(xpp.getAttributeValue(null, ATTR_PUSH_NOFI_TYPE));
                            // Pushed even when it has no children; its end tag pops it and
                            // attaches it to the parent.
                            stack.push(item);
                        } else if (currentTag.equalsIgnoreCase(TAG_BUTTON)) {
                            XmlButton button = new XmlButton();
                            // Only exactly 1 shows the button; 0, 2, missing or non-numeric values
                            // hide it.
                            int show = parseIntAttributeValue(xpp, ATTR_SHOW);
                            if (show == 1) {
                                button.setShow(true);
                            } else {
                                button.setShow(false);
                            }

                            int type = parseIntAttributeValue(xpp, ATTR_TYPE);
                            button.setButtonType(type);
                            button.setHref(xpp.getAttributeValue(null, ATTR_HREF));
                            button.setName(xpp.getAttributeValue(null, ATTR_NAME));
                            button.setPrice(xpp.getAttributeValue(null, ATTR_PRICE));
                            button.setDl(xpp.getAttributeValue(null, ATTR_DL));
                            stack.push(button);
                        } else if (currentTag.equalsIgnoreCase(TAG_IMG)) {
                            // An image keeps only src and href, both as raw strings.
                            XmlImage xmlImage = new XmlImage();
                            xmlImage.setSrc(xpp.getAttributeValue(null, ATTR_SRC));
                            xmlImage.setHref(xpp.getAttributeValue(null, ATTR_HREF));
                            stack.push(xmlImage);
                        } else if (currentTag.equalsIgnoreCase(TAG_TEXT)) {
                            // The value attribute, not the element body, becomes the text; body
                            // text still reaches it through setElementText.
                            XmlText xmlText = new XmlText();
                            xmlText.setName(xpp.getAttributeValue(null, ATTR_NAME));
                            xmlText.setText(xpp.getAttributeValue(null, ATTR_VALUE));
                            xmlText.setHref(xpp.getAttributeValue(null, ATTR_HREF));
                            xmlText.setInfo(xpp.getAttributeValue(null, ATTR_INFO));
                            stack.push(xmlText);
                        } else if (currentTag.equalsIgnoreCase(TAG_RECOMMEND)) {
                            // recommend and popularize_word read no attributes. They are pushed so
                            // nested elements (recommend has a parent branch) or body text can be
                            // collected on them.
                            XmlRecommend recommend = new XmlRecommend();
                            stack.push(recommend);
                        } else if (currentTag.equalsIgnoreCase(TAG_CLIST)) {
                            XmlCList clist = new XmlCList();
                            // Both counts default to 0 when absent or malformed.
                            clist.setTotalNum(parseIntAttributeValue(xpp, ATTR_TOTALNUM));
                            // 总页数
                            clist.setTotalPageNum(parseIntAttributeValue(xpp, ATTR_TOTALPAGENUM));
                            stack.push(clist);
                        } else if (currentTag.equalsIgnoreCase(TAG_ORDER)) {
                            XmlOrder order = new XmlOrder();
                            // classNum is the only attribute an order reads; its children are
                            // attached later at their end tags.
                            int num = parseIntAttributeValue(xpp, ATTR_CLASSNUM);
                            order.setClassNum(num);
                            stack.push(order);
                        } else if (currentTag.equalsIgnoreCase(TAG_CLASS)) {
                            XmlClass cls = new XmlClass();
                            int buy_factor = parseIntAttributeValue(xpp, ATTR_BUY_FACTOR);
                            int fee_factor = parseIntAttributeValue(xpp, ATTR_FEE_FACTOR);
                            int fee_type = parseIntAttributeValue(xpp, ATTR_FEE_TYPE);
                            // base_price is the only float attribute here: "2.5" gives 2.5f, and
                            // absent gives 0.
                            float base_price = parseFloatAttributeValue(xpp, ATTR_BASE_PRICE);
                            String type_show = xpp.getAttributeValue(null, ATTR_TYPE_SHOW);
                            cls.setBase_price(base_price);
                            cls.setBuy_factor(buy_factor);
                            cls.setFee_factor(fee_factor);
                            cls.setFee_type(fee_type);
                            cls.setTypeShow(type_show);
                            // content_list_url is stored as a raw string next to the numeric
                            // factors.
                            cls.setContent_list_url(xpp.getAttributeValue(null, ATTR_CONTENT_LIST_URL));
                            stack.push(cls);
                        } else if (currentTag.equalsIgnoreCase(TAG_CANAL)) {
                            XmlCanal canal = new XmlCanal();
                            // On a canal, id and serviceid are parsed as ints, while
                            // canalServiceid stays a string and fee_price is a float.
                            int id = parseIntAttributeValue(xpp, ATTR_ID);
                            int serviceId = parseIntAttributeValue(xpp, ATTR_SERVICEID);
                            int fee_factor = parseIntAttributeValue(xpp, ATTR_FEE_FACTOR);
                            float fee_price = parseFloatAttributeValue(xpp, ATTR_FEE_PRICE);
                            String canalServiceId = xpp.getAttributeValue(null, ATTR_CANALSERVICEID);
                            canal.setId(id);
                            canal.setServiceId(serviceId);
                            canal.setCanal_serviceId(canalServiceId);
                            canal.setFee_factor(fee_factor);
                            canal.setFee_price(fee_price);
                            canal.setOrder_cmd(xpp.getAttributeValue(null, ATTR_ORDER_CMD));
                            canal.setUnsub_cmd(xpp.getAttributeValue(null, ATTR_UNSUB_CMD));
                            canal.setAttach_info(xpp.getAttributeValue(null, ATTR_ATTACH_INFO));
                            canal.setName(xpp.getAttributeValue(null, ATTR_NAME));
                            // Unlike item, a canal reads only memlevel, with no member_level
                            // fallback.
                            canal.setMemLevel(xpp.getAttributeValue(null, ATTR_MEMLEVEL));
                            stack.push(canal);
                        } else if (currentTag.equalsIgnoreCase(TAG_ENTITY)) {
                            XmlEntity entity = new XmlEntity();
                            // ids is kept as one raw string; it is not split here.
                            entity.setIds(xpp.getAttributeValue(null, ATTR_IDS));
                            stack.push(entity);
                        } else if (currentTag.equalsIgnoreCase(TAG_CONTENT_LIST)) {
                            XmlContentList contentList = new XmlContentList();
                            // A content list records only its url attribute.
                            contentList.setUrl(xpp.getAttributeValue(null, ATTR_URL));
                            stack.push(contentList);
                        } else if (currentTag.equalsIgnoreCase(TAG_SONG)) {
                            XmlSong song = new XmlSong();
                            song.setSongid(xpp.getAttributeValue(null, ATTR_SONG_ID));
                            song.setSong_name(xpp.getAttributeValue(null, ATTR_SONG_NAME));
                            song.setSinger(xpp.getAttributeValue(null, ATTR_SINGER));
                            song.setSong_preview_url(xpp.getAttributeValue(null, ATTR_SONG_PREVIEW_URL));
                            song.setMemlevel(xpp.getAttributeValue(null, ATTR_MEMLEVEL));
                            // The song's image URL comes from the img attribute.
                            song.setSongImageUrl(xpp.getAttributeValue(null, ATTR_IMG));
                            stack.push(song);
                        } else if (currentTag.equalsIgnoreCase(TAG_CONTENT)) {
                            XmlContent content = new XmlContent();
                            // The type attribute becomes the content's typeid, 0 when absent or
                            // malformed.
                            int typeid = parseIntAttributeValue(xpp, ATTR_TYPE);
                            content.setTypeid(typeid);
                            content.setCopyright(xpp.getAttributeValue(null, ATTR_COPYRIGHT));
                            content.setContentid(xpp.getAttributeValue(null, ATTR_CONTENTID));
                            content.setPrice(xpp.getAttributeValue(null, ATTR_PRICE));
                            content.setSize(xpp.getAttributeValue(null, ATTR_SIZE));
                            content.setValid_date(xpp.getAttributeValue(null, ATTR_VALID_DATE));
                            content.setOrder_url(xpp.getAttributeValue(null, ATTR_ORDERURL));
                            content.setUserserviceinfo(xpp.getAttributeValue(null, ATTR_USERSERVICEINFO));
                            stack.push(content);
                        } else if (currentTag.equalsIgnoreCase(TAG_FIMG)) {
                            // fimg records only src.
                            XmlFImg xmlFImg = new XmlFImg();
                            xmlFImg.setSrc(xpp.getAttributeValue(null, ATTR_SRC));
                            stack.push(xmlFImg);
                        } else if (currentTag.equalsIgnoreCase(TAG_POPULARIZE_WORD)) {
                            XmlPopularize_Word xmlpopular = new XmlPopularize_Word();
                            stack.push(xmlpopular);
                        }
                        // Records whether this depth pushed. A later element at the same depth
                        // overwrites the bit, so at an end tag it describes the element closing
                        // there. Example: in <page><block><foo/></block></page>, depths 1 and 2
                        // are set and depth 3 is cleared because foo matched no branch, so foo's
                        // end tag leaves the stack alone.
                        pushed.set(xpp.getDepth(), stack.size() > size);
                        break;

                    case XmlPullParser.TEXT:
                        // Text goes to whatever is on top of the stack, the nearest open
                        // recognised element, so text inside an unrecognised child lands on its
                        // recognised ancestor. With nextToken, entity references and CDATA arrive
                        // as their own token types, which the default branch ignores. For example,
                        // "a &amp; b" reaches setElementText as "a " and then " b".
                        XmlObject element = stack.pop();
                        element.setElementText(xpp.getText());
                        stack.push(element);
                        break;
                    case XmlPullParser.END_TAG:
                        currentTag = xpp.getName();
                        if (currentTag.equalsIgnoreCase(TAG_PAGE)) {
                            // 根节点保留在栈中
                        } else if (pushed.get(xpp.getDepth()) && stack.size() >= 2) {
                            // Child first, then its parent; the parent goes back afterwards so
                            // later siblings attach to it too.
                            XmlObject xmlObject = stack.pop();
                            // Each type below is matched against what the parent's getType()
                            // returns, and the cast beside it must fit that class. A mismatch
                            // throws ClassCastException, which the outer catch turns into
                            // ParserException. A parent of any other type gets no branch, so the
                            // child is dropped.
                            XmlObject xmlParent = stack.pop();
                            // 按父节点类型把当前节点加入父节点
                            if (xmlParent.getType() == XmlObject.TYPE_BLOCK) {
                                ((XmlBlock) xmlParent).addElement(xmlObject);
                            } else if (xmlParent.getType() == XmlObject.TYPE_ITEM) {
                                ((XmlItem) xmlParent).addElement(xmlObject);
                            } else if (xmlParent.getType() == XmlObject.TYPE_PAGE) {
                                ((XmlPage) xmlParent).addElement(xmlObject);
                            } else if (xmlParent.getType() == XmlObject.TYPE_RECOMMEND) {
                                ((XmlRecommend) xmlParent).addElement(xmlObject);
                            } else if (xmlParent.getType() == XmlObject.TYPE_CLIST) {
                                ((XmlCList) xmlParent).addElement(xmlObject);
                            } else if (xmlParent.getType() == XmlObject.TYPE_CLASS) {
                                ((XmlClass) xmlParent).addElement(xmlObject);
                            } else if (xmlParent.getType() == XmlObject.TYPE_ORDER) {
                                ((XmlOrder) xmlParent).addElement(xmlObject);
                            } else if (xmlParent.getType() == XmlObject.TYPE_SONG) {
                                ((XmlSong) xmlParent).addElement(xmlObject);
                            } else if (xmlParent.getType() == XmlObject.TYPE_CONTENT) {
                                ((XmlContent) xmlParent).addElement(xmlObject);
                            }
                            // Restores the parent whether or not a branch took the child.
                            stack.push(xmlParent);
                        }
                        break;
                    default:
                        break;
                }
                // nextToken, unlike next, also reports comments, CDATA, entity references,
                // processing instructions and whitespace tokens; the switch handles only the four
                // cases above, and the rest fall through to default.
                eventType = xpp.nextToken();
            }
            // Returns the page from the last page tag, or the empty default page when the document
            // had none.
            return xmlPage;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after the catch has printed an exception.
        throw new ParserException();
    }

    /**
     * Reads an attribute as an int with 0 as the fallback. Absent or empty text gives 0 without
     * parsing. Text that Integer.parseInt rejects, e.g. "12a" or "1.5", is printed and also gives
     * 0, so callers cannot tell a real 0 from a missing value.
     */
    private int parseIntAttributeValue(XmlPullParser parser, String attrName) {
        int value = 0;
        try {
            String tmp = parser.getAttributeValue(null, attrName);
            if (tmp != null && !tmp.equals("")) {
                value = Integer.parseInt(tmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same pattern for floats: "3.75" gives 3.75f, while absent, empty or rejected text gives 0.
     */
    private float parseFloatAttributeValue(XmlPullParser parser, String attrName) {
        float value = 0;
        try {
            String tmp = parser.getAttributeValue(null, attrName);
            if (tmp != null && !tmp.equals("")) {
                value = Float.parseFloat(tmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same pattern for longs, but the fallback is System.currentTimeMillis(), taken before
     * parsing. So curtime="1000" yields 1000, while curtime="abc" or no curtime yields the time of
     * the parse.
     */
    private long parseLongAttributeValue(XmlPullParser parser, String attrName) {
        long value = System.currentTimeMillis();
        try {
            String tmp = parser.getAttributeValue(null, attrName);
            if (tmp != null && !tmp.equals("")) {
                value = Long.parseLong(tmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}

/*
 * Turns an XML reply into an XmlResponse by reading attributes only, never element text. A single
 * pull pass routes each start tag by name, compared without case. A response tag fills account
 * fields on the result, each item tag builds an XmlResponseItem added to a local list, time sets
 * the interval and free sets a flag. The collected items are attached once the end of the document
 * is reached. Any failure, including a null stream or a malformed number, is printed and rethrown
 * inside a RuntimeException, so callers never see ParserException from this class.
 */
package com.selleza.xmlparser;

import android.text.TextUtils;

import com.selleza.util.DESPlus;
import com.selleza.xmlparser.data.XmlResponse;
import com.selleza.xmlparser.data.XmlResponseItem;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ResponseTypeXmlParser extends XmlParser {
    /**
     * Charset handed to setInput for decoding the stream.
     */
    public static final String CACHE_HTML_ENCODING = "UTF-8";

    private final String TAG_RESPONSE = "response";
    private final String TAG_ITEM = "item";
    private final String TAG_TIME = "time";
    private final String TAG_FREE = "free";

    private final String ATTR_SHOW_INFO = "show_info";
    private final String ATTR_PHONE_NUMBER = "phoneNum";
    private final String ATTR_RESULT = "result";
    private final String ATTR_TIME = "time";
    private final String ATTR_NAME = "name";
    private final String ATTR_PRODUCT_ID = "productId";
    private final String ATTR_PRODUCT_NAME = "productName";
    private final String ATTR_MSG_ID = "msgId";
    private final String ATTR_HREF = "href";
    private final String ATTR_VALUE = "value";
    private final String ATTR_UID = "user_id";
    private final String ATTR_FILE_SIZE = "filesize";
    private final String ATTR_SKIN_ID = "SkinId";
    private final String ATTR_BID = "bid";
    private final String ATTR_PT = "pt";
    private final String ATTR_REPEAT = "repeat";
    private final String ATTR_POINT = "point";
    private final String ATTR_VTYPE = "vType";

    private final String ATTR_USER_MOBILE = "user_mobile";
    private final String ATTR_UC_ID = "uc_id";
    private final String ATTR_USER_NAME = "user_name";
    private final String ATTR_TONE_OPEN = "tone_open";
    private final String ATTR_MEMBER_LEVEL = "member_level";
    private final String ATTR_USER_PROVINCE = "user_province";

    private final String ATTR_DOWN_URL = "down_url";
    private final String ATTR_TITLE = "title";
    private final String ATTR_UPDATE_TYPE = "updateType";
    private final String ATTR_INFO = "info";
    private final String ATTR_CLASSIFICATIONID = "classificationId";
    private final String ATTR_CLASSIFICATIONNAME = "classificationName";

    /**
     * Fields stay unset for every attribute or tag the document lacks; a document with no item
     * tags yields an empty element list, not null.
     */
    @Override
    public XmlResponse parse(InputStream is) {
        XmlPullParser xpp;
        try {
            // This exception is caught below and wrapped again, so the caller gets a
            // RuntimeException whose cause is another RuntimeException.
            if (is == null) {
                throw new RuntimeException();
            }
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            xpp = factory.newPullParser();
            xpp.setInput(is, CACHE_HTML_ENCODING);

            XmlResponse response = new XmlResponse();

            int eventType;
            String currentTag;
            eventType = xpp.getEventType();
            ArrayList<XmlResponseItem> items = new ArrayList<XmlResponseItem>();
            // Only START_TAG events are acted on and nesting is ignored, so an item tag anywhere
            // in the document becomes an element.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    currentTag = xpp.getName();
                    // If several response tags appear, each later one overwrites what the earlier
                    // one set, except that result and user_id are overwritten only when present.
                    if (currentTag.equalsIgnoreCase(TAG_RESPONSE)) {
                        response.setShow_info(xpp.getAttributeValue(null, ATTR_SHOW_INFO));
                        response.setPhoneNumber(xpp.getAttributeValue(null, ATTR_PHONE_NUMBER));
                        String result = xpp.getAttributeValue(null, ATTR_RESULT);
                        // result is parsed as an int, so result="0" gives response code 0, while a
                        // non-numeric value aborts the whole parse.
                        if (result != null) {
                            response.setResponse_code(Integer.parseInt(result));
                        }
                        String uid = xpp.getAttributeValue(null, ATTR_UID);
                        if (uid != null) {
                            response.setUid(uid);
                        }

                        response.setDownUrl(xpp.getAttributeValue(null, ATTR_DOWN_URL));

                        String rootUserMobile = xpp.getAttributeValue(null, ATTR_USER_MOBILE);
                        // An absent or empty mobile is stored as returned, null or empty string,
                        // and only a non-empty value goes through DESPlus.decode; the user name
                        // below follows the same rule.
                        if (TextUtils.isEmpty(rootUserMobile)) {
                            response.setUserMobile(rootUserMobile);
                        } else {
                            response.setUserMobile(DESPlus.decode(rootUserMobile));
                        }
                        response.setUcId(xpp.getAttributeValue(null, ATTR_UC_ID));
                        String rootUserName = xpp.getAttributeValue(null, ATTR_USER_NAME);
                        if (TextUtils.isEmpty(rootUserName)) {
                            response.setUserName(rootUserName);
                        } else {
                            response.setUserName(DESPlus.decode(rootUserName));
                        }

                        response.setToneOpen(xpp.getAttributeValue(null, ATTR_TONE_OPEN));
                        response.setMemberLevel(xpp.getAttributeValue(null, ATTR_MEMBER_LEVEL));
                        response.setUserProvince(xpp.getAttributeValue(null, ATTR_USER_PROVINCE));
                        response.setBid(xpp.getAttributeValue(null, ATTR_BID));


                    } else if (currentTag.equalsIgnoreCase(TAG_ITEM)) {
                        XmlResponseItem item = new XmlResponseItem();
                        item.setMsgId(xpp.getAttributeValue(null, ATTR_MSG_ID));
                        item.setPaperTitle(xpp.getAttributeValue(null, ATTR_NAME));
                        // The href attribute also feeds the download URL set further down, so
                        // paper URL and download URL always hold the same string.
                        item.setPaperUrl(xpp.getAttributeValue(null, ATTR_HREF));
                        item.setProductId(xpp.getAttributeValue(null, ATTR_PRODUCT_ID));
                        item.setProductName(xpp.getAttributeValue(null, ATTR_PRODUCT_NAME));
                        item.setPubTime(xpp.getAttributeValue(null, ATTR_TIME));
                        item.setInfo(xpp.getAttributeValue(null, ATTR_INFO));

                        // filesize is parsed as a long only when non-empty, e.g. "1048576" gives
                        // 1048576L; when absent the setter is not called.
                        String s_filesize = xpp.getAttributeValue(null, ATTR_FILE_SIZE);
                        if (!TextUtils.isEmpty(s_filesize)) {
                            item.setFileSize(Long.parseLong(s_filesize));
                        }

                        item.setTitle(xpp.getAttributeValue(null, ATTR_TITLE));
                        // updateType is checked only for null, so an empty string reaches parseInt
                        // and fails the whole parse.
                        String updateType = xpp.getAttributeValue(null, ATTR_UPDATE_TYPE);
                        if (updateType != null) {
                            item.setUpdateType(Integer.parseInt(updateType));
                        }
                        item.setDownloadUrl(xpp.getAttributeValue(null, ATTR_HREF));

                        // Unlike pt, repeat and point, which are left unset when absent, a missing
                        // or empty SkinId is stored explicitly as 0.
                        String skinSt = xpp.getAttributeValue(null, ATTR_SKIN_ID);
                        if (TextUtils.isEmpty(skinSt)) {
                            item.setSkinId(0);
                        } else {
                            item.setSkinId(Integer.parseInt(skinSt));
                        }

                        String pt = xpp.getAttributeValue(null, ATTR_PT);
                        if (!TextUtils.isEmpty(pt))
                            item.setPt(Integer.parseInt(pt));

                        String repeat = xpp.getAttributeValue(null, ATTR_REPEAT);
                        if (!TextUtils.isEmpty(repeat))
                            item.setRepeat(Integer.parseInt(repeat));

                        String point = xpp.getAttributeValue(null, ATTR_POINT);
                        if (!TextUtils.isEmpty(point))
                            item.setPoint(Integer.parseInt(point));

                        item.setvType(xpp.getAttributeValue(null, ATTR_VTYPE));

                        item.setClassificationId(xpp.getAttributeValue(null, ATTR_CLASSIFICATIONID));
                        item.setClassificationName(xpp.getAttributeValue(null, ATTR_CLASSIFICATIONNAME));

                        items.add(item);
                    } else if (currentTag.equalsIgnoreCase(TAG_TIME)) {
                        // value="300" sets the interval to 300L; an empty or absent value leaves
                        // it unset, and a non-numeric one fails the parse.
                        String timeValue = xpp.getAttributeValue(null, ATTR_VALUE);
                        if (!TextUtils.isEmpty(timeValue)) {
                            long interval = Long.parseLong(timeValue);
                            response.setInterval(interval);
                        }
                    } else if (currentTag.equalsIgnoreCase(TAG_FREE)) {
                        // Any non-empty value marks free time, so value="0" and value="1" both set
                        // true; only an absent or empty value sets false.
                        String freeValue = xpp.getAttributeValue(null, ATTR_VALUE);
                        if (!TextUtils.isEmpty(freeValue)) {
                            response.setInFreeTime(true);
                        } else {
                            response.setInFreeTime(false);
                        }
                    }
                }
                // nextToken also reports comments, whitespace and processing instructions as their
                // own events; they fail the START_TAG check and are skipped.
                eventType = xpp.nextToken();
            }
            // Items are attached after the loop, in document order.
            response.setElements(items);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}

/*
 * Builds an XmlRsp from the text content of elements in an rsp reply. The loop keeps the name of
 * the latest start tag in currentTag. A following TEXT event is stored in the field matching that
 * name, and an end tag clears currentTag so later text is not attributed to it. Only code, img,
 * limit1, durl1, limit2, durl2, info and contentid are filled; text of any other element is
 * ignored. Any failure, including a null stream, is printed and rethrown as a RuntimeException.
 */
package com.selleza.xmlparser;

import com.selleza.xmlparser.data.XmlRsp;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RspTypeXmlParser extends XmlParser {
    private final String TAG_RSP = "rsp";

    private final String TAG_CODE = "code";
    private final String TAG_INFO = "info";

    private final String TAG_CONTENTID = "contentid";
    private final String TAG_GROUPCODE = "groupcode";
    private final String TAG_SONGNAME = "songname";
    private final String TAG_SINGER = "singer";
    private final String TAG_IMG = "img";
    private final String TAG_LIMIT1 = "limit1";
    private final String TAG_POINT = "point";
    private final String TAG_LIKE = "like";
    private final String TAG_FILESIZE1 = "filesize1";
    private final String TAG_DURL1 = "durl1";
    private final String TAG_LIMIT2 = "limit2";
    private final String TAG_FILESIZE2 = "filesize2";
    private final String TAG_DURL2 = "durl2";
    private final String TAG_LIMIT3 = "limit3";
    private final String TAG_FILESIZE3 = "filesize3";
    private final String TAG_DURL3 = "durl3";
    private final String TAG_LRC = "img";

    @Override
    public XmlRsp parse(InputStream is) {
        XmlPullParser xpp;
        try {
            if (is == null) {
                throw new RuntimeException();
            }
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            xpp = factory.newPullParser();
            // A null encoding makes the parser work out the charset from the XML declaration or
            // byte order mark.
            xpp.setInput(is, null);
            XmlRsp response = new XmlRsp();
            int eventType;
            String currentTag = null;
            eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Remembering the tag lets the TEXT branch below know which field the next
                    // text belongs to.
                    currentTag = xpp.getName();
                    if (currentTag.equalsIgnoreCase(TAG_RSP)) {
                        if (currentTag.equalsIgnoreCase(TAG_CODE)) {
                            String code = xpp.getText();
                            response.setCode(code);
                        } else if (currentTag.equalsIgnoreCase(TAG_IMG)) {
                            String img = xpp.getText();
                            response.setImg(img);
                        } else if (currentTag.equalsIgnoreCase(TAG_LIMIT1)) {
                            String limit1 = xpp.getText();
                            response.setLimit1(limit1);
                        } else if (currentTag.equalsIgnoreCase(TAG_DURL1)) {
                            String durl1 = xpp.getText();
                            response.setDurl1(durl1);
                        } else if (currentTag.equalsIgnoreCase(TAG_LIMIT2)) {
                            String limit2 = xpp.getText();
                            response.setLimit2(limit2);
                        } else if (currentTag.equalsIgnoreCase(TAG_DURL2)) {
                            String durl2 = xpp.getText();
                            response.setDurl2(durl2);
                        } else if (currentTag.equalsIgnoreCase(TAG_INFO)) {
                            String info = xpp.getText();
                            response.setInfo(info);
                        } else if (currentTag.equalsIgnoreCase(TAG_CONTENTID)) {
                            String contentid = xpp.getText();
                            response.setContentId(contentid);
                        }
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    // next() merges adjacent text into one event, so <code>0</code> yields a
                    // single TEXT "0" that is stored as the code; names are matched without case.
                    if (currentTag.equalsIgnoreCase(TAG_CODE)) {
                        String code = xpp.getText();
                        // Text that is null, empty or exactly one newline is skipped and any
                        // earlier value kept; other text, other whitespace included, is stored,
                        // and a repeated element overwrites the earlier value.
                        if (code != null && code.length() > 0 && !code.equals("\n"))
                            response.setCode(code);
                    } else if (currentTag.equalsIgnoreCase(TAG_IMG)) {
                        String img = xpp.getText();
                        if (img != null && img.length() > 0 && !img.equals("\n"))
                            response.setImg(img);
                    } else if (currentTag.equalsIgnoreCase(TAG_LIMIT1)) {
                        String limit1 = xpp.getText();
                        if (limit1 != null && limit1.length() > 0 && !limit1.equals("\n"))
                            response.setLimit1(limit1);
                    } else if (currentTag.equalsIgnoreCase(TAG_DURL1)) {
                        String durl1 = xpp.getText();
                        if (durl1 != null && durl1.length() > 0 && !durl1.equals("\n"))
                            response.setDurl1(durl1);
                    } else if (currentTag.equalsIgnoreCase(TAG_LIMIT2)) {
                        String limit2 = xpp.getText();
                        if (limit2 != null && limit2.length() > 0 && !limit2.equals("\n"))
                            response.setLimit2(limit2);
                    } else if (currentTag.equalsIgnoreCase(TAG_DURL2)) {
                        String durl2 = xpp.getText();
                        if (durl2 != null && durl2.length() > 0 && !durl2.equals("\n"))
                            response.setDurl2(durl2);
                    } else if (currentTag.equalsIgnoreCase(TAG_INFO)) {
                        String info = xpp.getText();
                        if (info != null && info.length() > 0 && !info.equals("\n"))
                            response.setInfo(info);
                    }else if (currentTag.equalsIgnoreCase(TAG_CONTENTID)) {
                        String contentId = xpp.getText();
                        if (contentId != null && contentId.length() > 0 && !contentId.equals("\n"))
                            response.setContentId(contentId);
                   }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // After an end tag no field takes text, so whitespace before the next sibling
                    // cannot overwrite the value of the element just closed.
                    currentTag = "";
                }
                // next(), unlike nextToken, skips comments and processing instructions, so only
                // start tags, text and end tags reach the branches above.
                eventType = xpp.next();
            }
            // Fields with no matching element stay unset on the returned object.
            return response;
        } catch (Exception e) {
            // Callers must catch RuntimeException rather than ParserException, since every error,
            // the null-stream one included, is rewrapped here.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}

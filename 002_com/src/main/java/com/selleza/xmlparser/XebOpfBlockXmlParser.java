/*
 * Reads the dc: prefixed Dublin Core elements of a metadata block into an XebOpfBlock. The result
 * object is created on the START_DOCUMENT event, and each start tag's name is held in currentTag.
 * The first TEXT event after that tag is stored in the matching field, then currentTag is cleared.
 * The dc:Type text becomes a numeric file type with a fallback, and the getText helper turns a
 * lone newline into an empty string. Errors are rethrown as RuntimeException without being
 * printed.
 */
package com.selleza.xmlparser;

import com.selleza.xmlparser.data.XebOpfBlock;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XebOpfBlockXmlParser extends XmlParser {

    private final String TAG_TITLE = "dc:Title";
    private final String TAG_CREATOR = "dc:Creator";
    private final String TAG_SUBJECT = "dc:Subject";
    private final String TAG_DESCRIPTION = "dc:Description";
    private final String TAG_PUBLISHER = "dc:Publisher";
    private final String TAG_CONTRIBUTOR = "dc:Contributor";
    private final String TAG_DATE = "dc:Date";
    private final String TAG_TYPE = "dc:Type";
    private final String TAG_FORMAT = "dc:Format";
    private final String TAG_IDENTIFIER = "dc:identifier";
    private final String TAG_SOURCE = "dc:Source";
    private final String TAG_LANGUAGE = "dc:Language";
    private final String TAG_RELATION = "dc:Relation";
    private final String TAG_COVERAGE = "dc:Coverage";
    private final String TAG_RIGHTS = "dc:Rights";

    @Override
    public XebOpfBlock parse(InputStream is) {
        // The null check sits outside the try, so this RuntimeException reaches the caller
        // unwrapped, unlike parser errors.
        if (is == null) {
            throw new RuntimeException();
        }

        XebOpfBlock response = null;
        XmlPullParser xpp;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            xpp = factory.newPullParser();
            // The factory's default parser is not namespace aware and reports names with their
            // prefix, which is why the constants include "dc:".
            xpp.setInput(is, null);

            int eventType;
            String currentTag = "";
            eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getEventType right after setInput reports START_DOCUMENT, so the result exists
                // before any TEXT branch writes to it and a successful parse never returns null.
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    response = new XebOpfBlock();

                } else if (eventType == XmlPullParser.START_TAG) {
                    // Each start tag overwrites currentTag, so for nested elements the text is
                    // matched against the innermost open tag.
                    currentTag = xpp.getName();
                } else if (eventType == XmlPullParser.TEXT) {
                    // Names are compared without case, so dc:title and dc:Title both match.
                    if (currentTag.equalsIgnoreCase(TAG_CONTRIBUTOR)) {
                        response.setContributor(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_COVERAGE)) {
                        response.setCoverage(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_CREATOR)) {
                        response.setCreator(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_DATE)) {
                        response.setDate(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_DESCRIPTION)) {
                        response.setDescription(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_FORMAT)) {
                        response.setFormat(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_IDENTIFIER)) {
                        response.setIdentifier(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_LANGUAGE)) {
                        response.setLanguage(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_PUBLISHER)) {
                        response.setPublisher(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_RELATION)) {
                        response.setRelation(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_RIGHTS)) {
                        response.setRights(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_SOURCE)) {
                        response.setSource(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_SUBJECT)) {
                        response.setSubject(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_TITLE)) {
                        response.setTitle(getText(xpp));
                    } else if (currentTag.equalsIgnoreCase(TAG_TYPE)) {
                        String tmp = getText(xpp);
                        // Defaults to 1 when the text is not an integer: "3" gives 3, while "pdf"
                        // or the empty string getText makes from a newline gives 1.
                        int type = 1;
                        try {
                            type = Integer.parseInt(tmp);
                        } catch (Exception e) {
                        }
                        response.setFileType(type);
                    }
                    // Clearing here keeps only the first text; any text after a child element
                    // inside the same element is ignored.
                    currentTag = "";
                } else if (eventType == XmlPullParser.END_TAG) {
                    currentTag = "";
                }

                eventType = xpp.next();
            }
        } catch (Exception e) {
            // Parser and I/O errors are wrapped unchecked, and no partial result is returned.
            throw new RuntimeException(e);
        }
        return response;
    }

    /**
     * Returns the current event's text, mapping exactly one newline to an empty string; other
     * whitespace is returned unchanged.
     */
    private String getText(XmlPullParser xpp) {
        String text = xpp.getText();
        if (text.equals("\n")) {
            text = "";
        }
        return text;
    }
}

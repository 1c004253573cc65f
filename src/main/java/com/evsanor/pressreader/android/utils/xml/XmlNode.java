/*
 * Builds an in-memory tree from an XML stream with a pull parser: the receiving node becomes the
 * root and a new node is made for each nested element. Parsing walks start tags, text and end tags
 * with a stack of open elements, linking each new node into the one on top. Only elements without
 * child elements get a text value; text inside elements that have children is dropped. The getters
 * return the live attribute map and child list, and getChild returns an empty node rather than
 * null so lookups can be chained.
 */
package com.evsanor.pressreader.android.utils.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of a parsed XML document: its name, attributes, text and child elements. parse() fills this node
 * with the document's root element.
 */
public class XmlNode {

    private String mName = "";
    private String mValue = "";
    private final Map<String, String> mAttributes = new HashMap<>();
    private final List<XmlNode> mChildren = new ArrayList<>();

    public XmlNode() {
    }

    public XmlNode(InputStream stream) throws IOException, XmlPullParserException {
        parse(stream);
    }

    public void parse(InputStream stream) throws IOException, XmlPullParserException {
        clear();
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser detect it from the document.
        parser.setInput(stream, null);
        Deque<XmlNode> stack = new ArrayDeque<>();
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // The first start tag fills this node itself, which clear() has already emptied.
                XmlNode node = stack.isEmpty() ? this : new XmlNode();
                node.mName = parser.getName();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    node.mAttributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                if (!stack.isEmpty()) {
                    stack.peek().mChildren.add(node);
                }
                stack.push(node);
                // Resetting here means a leaf's value holds only the text after its own start tag;
                // for <a><b> x </b></a>, b's value is "x" once trimmed and a's stays empty.
                text.setLength(0);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                XmlNode node = stack.pop();
                if (node.mChildren.isEmpty()) {
                    node.mValue = text.toString().trim();
                }
                text.setLength(0);
            }
        }
    }

    public void parse(String xml) throws IOException, XmlPullParserException {
        parse(new java.io.ByteArrayInputStream(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    public void clear() {
        mName = "";
        mValue = "";
        mAttributes.clear();
        mChildren.clear();
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public Map<String, String> getAttributes() {
        return mAttributes;
    }

    /**
     * The attribute's value, or "" when the element has none.
     */
    public String getAttribute(String name) {
        String value = mAttributes.get(name);
        return value != null ? value : "";
    }

    public List<XmlNode> getChildren() {
        return mChildren;
    }

    /**
     * The first child element of that name, else an empty node.
     */
    public XmlNode getChild(String name) {
        for (XmlNode child : mChildren) {
            if (name.equals(child.mName)) {
                return child;
            }
        }
        // A new empty node on each miss, with empty name and value, so
        // getChild("a").getChild("b").getValue() gives "" instead of throwing.
        return new XmlNode();
    }

    public boolean hasChild(String name) {
        for (XmlNode child : mChildren) {
            if (name.equals(child.mName)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Redirects Robolectric's android.util.Xml SAX parse calls to a JDK SAXParser. Each of the three
 * intercepted overloads wraps its input in an InputSource: a string, a Reader, or a byte stream
 * with a named encoding. It then passes that source to one private method, which builds a fresh
 * namespace-aware reader for the call and feeds its events to the caller's ContentHandler.
 */
package com.evsanor.pressreader.android.core.net;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The test host's stand-in for Android's native SAX parser (Expat), which Robolectric lacks: android.util.Xml's
 * SAX parse methods run on the JDK's parser, namespace-aware as Android's is. The SDK reads every DQ reply
 * (core.net.HttpRequestHelper) and its catalogue through them.
 */
@Implements(Xml.class)
public class XmlSaxShadow {

    @Implementation
    protected static void parse(String xml, ContentHandler contentHandler) throws SAXException {
        try {
            parse(new InputSource(new StringReader(xml)), contentHandler);
        } catch (IOException e) {
            // This overload declares only SAXException, and reading an in-memory string is not
            // expected to fail, so an IOException here becomes an AssertionError.
            throw new AssertionError(e);
        }
    }

    @Implementation
    protected static void parse(Reader in, ContentHandler contentHandler) throws IOException, SAXException {
        parse(new InputSource(in), contentHandler);
    }

    @Implementation
    protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler contentHandler)
            throws IOException, SAXException {
        InputSource source = new InputSource(in);
        // Xml.Encoding constants use underscores, so UTF_8 becomes UTF-8 and ISO_8859_1 becomes
        // ISO-8859-1, the charset-name form InputSource takes.
        source.setEncoding(encoding.name().replace('_', '-'));
        parse(source, contentHandler);
    }

    private static void parse(InputSource source, ContentHandler contentHandler) throws IOException, SAXException {
        try {
            // Each parse gets a new factory and reader, so no parser state carries over between
            // calls.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(contentHandler);
            reader.parse(source);
        } catch (ParserConfigurationException e) {
            // Wrapping the configuration failure keeps every overload within its declared
            // IOException and SAXException.
            throw new SAXException(e);
        }
    }
}

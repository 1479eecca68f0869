package com.ibm.tscc.rtss.common.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 
 * XML parsing and serialisation helpers.
 * 
 */
public class XMLUtil {

    /**
     * Parse XML text into a namespace-aware DOM document.
     * 
     * @param s
     *            xml text
     * @return parsed document
     * @throws SAXException
     *             if s is not well-formed XML
     */
    public static Document parseString(String s)
    throws ParserConfigurationException, SAXException, IOException
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        // errors are thrown, not printed to standard error
        db.setErrorHandler(new DefaultHandler());
        return db.parse(new InputSource(new StringReader(s)));
    }

    /**
     * Serialise a node as it is, with no indentation added.
     * 
     * @param n
     *            node to serialise
     * @return xml text of the node
     */
    public static String getStringUnchanged(Node n)
    {
        StringWriter sw = new StringWriter();
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(n), new StreamResult(sw));
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
        return sw.toString();
    }
}

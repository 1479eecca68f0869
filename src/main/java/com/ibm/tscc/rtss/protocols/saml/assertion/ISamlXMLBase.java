package com.ibm.tscc.rtss.protocols.saml.assertion;

import java.io.IOException;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Common contract for the SAML element classes. Each one can be filled either from a parsed DOM
 * node or from raw XML text.
 */
public interface ISamlXMLBase
{
	final String ISamlXMLBase_java_sourceCodeID = "$Id: %Z%%M% %I% %W% %G% %U% $";
    final public static String ISamlXMLBase_java_copyright = 
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-S24\n" +
    "(C) Copyright Example Vendor 2009. All Rights Reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Example Vendor.\n";
            
    /**
     * Initialize from a DOM element.
     * 
     * @param e
     *            dom element
     * @throws ProtocolViolationException
     */
    public abstract void fromDOMElement(Node e) throws ProtocolViolationException;

    /**
     * Initialize from an XML string.
     * 
     * @param s
     *            xml representation
     * @throws ProtocolViolationException
     * @throws IOException 
     * @throws SAXException 
     */
    void fromXMLString(String s) throws ProtocolViolationException, SAXException, IOException;

    /**
     * toString method that may be used for diagnostic purposes when debugging
     * the application logic.
     */
    public abstract String toString();

}

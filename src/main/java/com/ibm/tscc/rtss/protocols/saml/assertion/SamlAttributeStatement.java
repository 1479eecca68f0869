package com.ibm.tscc.rtss.protocols.saml.assertion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * Representation of a SAML attribute statement
 * 
 */
public class SamlAttributeStatement extends SamlStatementAbstractType {

    final String SamlAttributeStatement_java_sourceCodeID = "$Id: %Z%%M% %I% %W% %G% %U% $";
    final public static String SamlAttributeStatement_java_copyright = 
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-S24\n" +
    "(C) Copyright Example Vendor 2009. All Rights Reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Example Vendor.\n";
    
    public static final Logger _logger = Logger.getLogger(SamlAttributeStatement.class.getName());
      
    /**
     * SamlAttributeStatement constructor
     * 
     * @param nsURI
     *            uri of xml namespace for elements
     * @param nsPrefix
     *            default prefix to use if we generate elements
     * @param elemName
     *            local name of allowed element
     */
    public SamlAttributeStatement(String nsURI, String nsPrefix, String elemName)
    {
        super(nsURI, nsPrefix, elemName);
    }

    /** attributes */
    private List<SamlAttribute> attributes = null;

    /**
     * Retrieve a List representing the attribute list for this statement.
     * 
     * @return attribute list, never null
     */
    public List<SamlAttribute> getAttributeList()
    {
        if (this.attributes == null) {
            this.attributes = new ArrayList<SamlAttribute>();
        }
        return this.attributes;
    }

    /**
     * Retrieve an iterator over attributes in this statement
     * 
     * @return iterator over type SamlAttribute, never null
     */
    public Iterator<SamlAttribute> getAttributes()
    {
        return this.getAttributeList().iterator();
    }

    /**
     * Add an attribute to this statement
     * 
     * @param attr
     *            non-null attribute to add
     */
    public void addAttribute(SamlAttribute attr)
    {
        // A null attribute is rejected, so the list never holds null.
        if (attr == null) {
            throw new NullPointerException();
        }
        getAttributeList().add(attr);
    }

    /**
     * Extract the Attribute child elements into the attribute list.
     * 
     * @param nodelist
     *            node list from containing element
     * @throws ProtocolViolationException
     */
    protected void extractElementNodes(NodeList nodelist)
    throws ProtocolViolationException {
        super.extractElementNodes(nodelist); // base behavior
        Element el = null;
        List<SamlAttribute> l = getAttributeList();
        for (int i = 0; i < nodelist.getLength(); ++i) // loop through child
        // element nodes
        {
            Node n = nodelist.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                el = (Element) n;
                String nn = el.getLocalName();
                if (nn.equals("Attribute")) // expect an Attribute element
                {
                    // Each child is built with the SAML 1.0 assertion namespace and prefix "saml",
                    // whatever the parent was built with.
                    SamlAttribute attribute = new SamlAttribute(SAML_NAMESPACE_URI,
                                    SAML_PREFIX, "Attribute");
                    attribute.fromDOMElement(el);
                    l.add(attribute);
                }
            }
        }
    }

    /**
     * toString method that may be used for diagnostic purposes when debugging
     * the application logic.
     */
    public String toString()
    {
        // This starts empty rather than from super.toString(), unlike the other element classes.
        StringBuffer result = new StringBuffer();
        result.append("( attributes: ");
        // ad hoc iteration over attribute list
        Iterator<SamlAttribute> i = getAttributeList().iterator();
        while (i.hasNext()) {
            SamlAttribute attribute = i.next();
            result.append(attribute.toString());
            if (i.hasNext()) {
                result.append(" , ");
            }
        }
        result.append(" ) ");
        return result.toString();
    }
};

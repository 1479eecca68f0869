package com.ibm.tscc.rtss.protocols.saml.assertion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.XMLConstants;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * Representation of a SAML attribute
 * 
 */
public class SamlAttribute extends SamlXMLHelper {
    final String SamlAttribute_java_sourceCodeID = "$Id: %Z%%M% %I% %W% %G% %U% $";
    final public static String SamlAttribute_java_copyright = 
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-S24\n" +
    "(C) Copyright Example Vendor 2009. All Rights Reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Example Vendor.\n";
    
    public static final Logger _logger = Logger.getLogger(SamlAttribute.class.getName());

    private final static String CLASS_NAME = SamlAttribute.class.getName();
   
    /** Attribute name */
    protected String attributeName;

    /** Attribute namespace */
    protected String attributeNamespace;

    /** xs:type of content */
    protected String xsType;

    /**
     * This is a live list that callers may change. It is created lazily by getValues().
     */
    protected List<String> values;

    /**
     * Constructor..
     * 
     * @param nsURI uri of xml namespace for elements
     * @param nsPrefix default prefix to use if we generate elements
     * @param elemName local name of allowed element
     */
    public SamlAttribute(String nsURI, String nsPrefix, String elemName)
    {
        super(nsURI, nsPrefix, elemName);
    }

    /**
     * Retrieve Attribute name
     * 
     * @return Attribute Name
     */
    public String getAttributeName()
    {
        return this.attributeName;
    }

    /**
     * Set Attribute name
     * 
     * @param newAttributeName
     *            name of the attribute
     */
    public void setAttributeName(String newAttributeName)
    {
        this.attributeName = newAttributeName;
    }

    /**
     * Retrieve the List of values for an attribute. Note that this List may be
     * modified by the user as desired.
     * 
     * @return List of values, never null
     */
    public List<String> getValues()
    {
        // The list is created on first use, so callers never receive null.
        if (this.values == null) {
            this.values = new ArrayList<String>();
        }
        return this.values;
    }

    /**
     * Retrieve an Iterator over the String values of this attribute.
     * 
     * @return iterator over List<String>
     */
    public Iterator<String> getAttributeValues()
    {
        return this.getValues().iterator();
    }

    /**
     * Retrieve Attribute namespace
     * 
     * @return Attribute Namespace
     */
    public String getAttributeNamespace()
    {
        return this.attributeNamespace;
    }

    /**
     * Set Attribute namespace
     * 
     * @param attributeNamespace
     *            name of the namespace
     */
    public void setAttributeNamespace(String attributeNamespace)
    {
        this.attributeNamespace = attributeNamespace;
    }

    /**
     * @return the xsType
     */
    public String getXsType()
    {
        return xsType;
    }

    /**
     * @param xsType
     *            the xsType to set
     */
    public void setXsType(String xsType)
    {
        this.xsType = xsType;
    }

    /**
     * toString method that may be used for diagnostic purposes when debugging
     * the application logic.
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (Name: ");
        result.append(this.attributeName);
        result.append(", Namespace: ");
        result.append(this.attributeNamespace);
        // ad hoc iteration over value list, which may hold Nodes as well as Strings
        Iterator<?> i = getValues().iterator();
        while (i.hasNext()) {
            Object attrValue = i.next();
            result.append(", Value: ");
            result.append(attrValue);
            if (i.hasNext()) {
                result.append(" , ");
            }
        }
        result.append(" ) ");
        return result.toString();
    }

    /**
     * The base extraction runs first. After that, the values are rebuilt from the AttributeValue
     * children only.
     */
    @Override
    protected void extractElementNodes(NodeList nodelist)
	throws ProtocolViolationException 
    	{
        super.extractElementNodes(nodelist);
        Element el = null;

        // start from a fresh, empty value list
        this.values = null;
        List<String> l = this.getValues();
        l.clear();
        int nl = nodelist.getLength();

        for (int i = 0; i < nl; ++i) // loop through child element nodes
        {
            Node n = nodelist.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                el = (Element) n;
                String nn = el.getLocalName();
                if (nn.equals("AttributeValue")) {
                    String ext = el.getAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "type");
                    // This is set again for each AttributeValue, so the xsi:type of the last one
                    // is the one kept.
                    this.xsType = parseNsPrefix(ext);
                    this.extractAttributeValues(el, l);
                }
            }
        }
    }

    @Override
    protected void extractElementAttributes(NamedNodeMap nm)
    throws ProtocolViolationException {
        super.extractElementAttributes(nm);
        // AttributeName is requested with the flag true and AttributeNamespace with false. Both
        // fields are replaced on every parse.
        this.attributeName = extractAnElementAttribute(nm, "AttributeName", true);
        this.attributeNamespace = extractAnElementAttribute(nm, "AttributeNamespace", false);
        // The check avoids building the message string when FINE logging is off.
        if (_logger.isLoggable(Level.FINE)) {
            _logger.logp(Level.FINE, CLASS_NAME, "extractElementAttributes", 
                         "Received attribute [Name = "+this.attributeName+", Format = "+this.attributeNamespace+"]");
        }
    }
};

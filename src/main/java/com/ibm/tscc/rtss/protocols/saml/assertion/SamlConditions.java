package com.ibm.tscc.rtss.protocols.saml.assertion;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * SAML conditions element.
 * 
 */
public class SamlConditions extends SamlXMLHelper {
    final String SamlConditions_java_sourceCodeID = "$Id: %Z%%M% %I% %W% %G% %U% $";
    final public static String SamlConditions_java_copyright = 
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-S24\n" +
    "(C) Copyright Example Vendor 2009. All Rights Reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Example Vendor.\n";
    
    public static final Logger _logger = Logger.getLogger(SamlConditions.class.getName());

    /** notBefore attribute */
    protected Date notBefore;

    /** notOnOrAfter attribute */
    protected Date notOnOrAfter;

    /** DoNotCacheCondition children */
    private List<SamlDoNotCacheCondition> contents = null;

    /**
     * Constructor.
     * 
     * @param nsURI
     *            uri of xml namespace for elements
     * @param nsPrefix
     *            default prefix to use if we generate elements
     * @param elemName
     *            local name of allowed element
     */
    public SamlConditions(String nsURI, String nsPrefix, String elemName)
    {
        super(nsURI, nsPrefix, elemName);
    }

    /**
     * Get notBefore attribute
     * 
     * @return notBefore
     */
    public Date getNotBefore()
    {
        return this.notBefore;
    }

    /**
     * Set notBefore attribute
     * 
     * @param newNotBefore
     *            new notBefore
     */
    public void setNotBefore(Date newNotBefore)
    {
        this.notBefore = newNotBefore;
    }

    /**
     * Get notOnOrAfter attribute
     * 
     * @return notOnOrAfter
     */
    public Date getNotOnOrAfter()
    {
        return this.notOnOrAfter;
    }

    /**
     * Set notOnOrAfter attribute
     * 
     * @param newNotOnOrAfter
     *            new notOnOrAfter
     */
    public void setNotOnOrAfter(Date newNotOnOrAfter)
    {
        this.notOnOrAfter = newNotOnOrAfter;
    }

    /**
     * Retrieve a List representing the list of children for this element. Note
     * that this List may be modified as desired.
     * 
     * @return List of values
     */
    protected List<SamlDoNotCacheCondition> getContents()
    {
        if (this.contents == null) {
            this.contents = new ArrayList<SamlDoNotCacheCondition>();
        }
        return this.contents;
    }

    /**
     * Retrieve an iterator over all "DoNotCacheCondition" values in this list.
     * 
     * @return iterator over values
     */
    public Iterator<SamlDoNotCacheCondition> getSamlDoNotCacheConditions()
    {
        // The size is fixed when the iterator is created. The extraction below uses the contents
        // field directly, and it relies on getContents() having created the list first.
        return new Iterator<SamlDoNotCacheCondition>() {

            int cursor = 0;

            int size = getContents().size();

            public boolean hasNext()
            {
                while (this.cursor < this.size) {
                    SamlConditionAbstractType condition = contents.get(this.cursor);
                    if (condition instanceof SamlDoNotCacheCondition) {
                        return true;
                    }
                    ++this.cursor;
                }
                return false;
            }

            public SamlDoNotCacheCondition next()
            {
                try {
                    // This relies on hasNext() having positioned the cursor. Past the end, the
                    // bounds error is turned into NoSuchElementException.
                    return contents.get(this.cursor++);
                } catch (IndexOutOfBoundsException e) {
                    throw new NoSuchElementException();
                }
            }

            public void remove()
            {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * toString method that may be used for diagnostic purposes when debugging
     * the application logic.
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (notBefore: ");
        result.append(this.notBefore);
        result.append(", notOnOrAfter: ");
        result.append(this.notOnOrAfter);
        // Prints one "doNotCache: true" entry for each condition held. A null date prints as
        // "null".
        Iterator<SamlDoNotCacheCondition> i = getSamlDoNotCacheConditions();
        while (i.hasNext()) {
            i.next();
            result.append(", doNotCache: true");
        }
        result.append(" ) ");
        return result.toString();
    }

    @Override
    protected void extractElementAttributes(NamedNodeMap nm)
	throws ProtocolViolationException
    	{
        super.extractElementAttributes(nm);
        // A missing date and an unparseable date both leave the field null, so the two cases
        // cannot be told apart here.
        this.notBefore = SamlUtils.parseDateTime(extractAnElementAttribute(nm, "NotBefore", false));
        this.notOnOrAfter = SamlUtils.parseDateTime(extractAnElementAttribute(nm, "NotOnOrAfter", false));
    }

    @SuppressWarnings("unused")
    @Override
    protected void extractElementNodes(NodeList nodelist)
	throws ProtocolViolationException
    	{
        super.extractElementNodes(nodelist); // base behavior
        Element el = null;
        // This call must come first, because the loop adds to this.contents directly. New
        // conditions are appended; existing entries are kept.
        getContents(); // ensure the list is started if necessary
        for (int i = 0; i < nodelist.getLength(); ++i) // loop through child
        // element nodes
        {
            Node n = nodelist.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                el = (Element) n;
                String nn = el.getLocalName();
                if (nn.equals("DoNotCacheCondition")) // expect a Do Not Cache
                // Condition element
                {
                    SamlDoNotCacheCondition dnc = new SamlDoNotCacheCondition(
                                    SAML_NAMESPACE_URI, SAML_PREFIX,
                                    "DoNotCacheCondition");
                    dnc.fromDOMElement(el);
                    this.contents.add(dnc);
                }
            }
        }
    }

	@Override
	public boolean isEmpty() {
		return notBefore == null && notOnOrAfter == null && getContents().isEmpty();
	}
};

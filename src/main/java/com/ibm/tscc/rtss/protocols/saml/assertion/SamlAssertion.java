/*
 * Holds a parsed SAML Assertion: one Conditions child and a list of statements, of which only
 * AttributeStatement children are read from the DOM. extractElementNodes walks the child nodes
 * after the base class has handled them. For each matching element it builds a SamlConditions or
 * SamlAttributeStatement and hands that element to its fromDOMElement. Statements sit in a lazily
 * created list that addStatement appends to and getAttributeStatements filters, and toString
 * reuses that iterator.
 */
package com.ibm.tscc.rtss.protocols.saml.assertion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * Representation of a SAML assertion.
 * 
 */
public class SamlAssertion extends SamlXMLHelper {

    final String SamlAssertion_java_sourceCodeID = "$Id: %Z%%M% %I% %W% %G% %U% $";
    final public static String SamlAssertion_java_copyright = 
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-S24\n" +
    "(C) Copyright Example Vendor 2009. All Rights Reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Example Vendor.\n";
    
    public static final Logger _logger = Logger.getLogger(SamlAssertion.class.getName());
    

    /** conditions */
    protected SamlConditions conditions;

    /** attr statements and/or such */
    protected List<SamlStatementAbstractType> statements;

    public SamlAssertion()
    {
        // The no-argument form binds to the SAML namespace constants with local name Assertion,
        // the same constants used for the children built below.
        this(SAML_NAMESPACE_URI, SAML_PREFIX, "Assertion");
    }

    public SamlAssertion(String nsURI, String nsPrefix, String elemName)
    {
        super(nsURI, nsPrefix, elemName);
    }

    /**
     * Final, so subclasses cannot change which children are recognized; base handling runs first,
     * and only element nodes named Conditions or AttributeStatement are kept while text, comments
     * and other elements are skipped.
     */
    @Override
    protected final void extractElementNodes(NodeList nodelist)
    throws ProtocolViolationException
    {
        super.extractElementNodes(nodelist);
        Element el = null;
        int l = nodelist.getLength();

        for (int i = 0; i < l; ++i) // loop through child element nodes
        {
            Node n = nodelist.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                el = (Element) n;
                String nn = el.getLocalName();
                if (nn.equals("Conditions")) // expect a conditions element
                {
                    // A later Conditions sibling replaces the object built for an earlier one, so
                    // only the last is kept.
                    this.conditions = new SamlConditions(SAML_NAMESPACE_URI, SAML_PREFIX,
                                                         "Conditions");
                    this.conditions.fromDOMElement(el); // extract attributes
                                                        // and child nodes
                } else if (nn.equals("AttributeStatement")) // expect an
                                                            // AttributeStatement
                                                            // element
                {
                    SamlAttributeStatement as = new SamlAttributeStatement(
                                    SAML_NAMESPACE_URI, SAML_PREFIX, "AttributeStatement");
                    as.fromDOMElement(el);
                    // Appended in document order without clearing, so statements already in the
                    // list stay ahead of the parsed ones.
                    this.addStatement(as);
                }
            }
        }
    }

    /**
     * Add a statement to the assertion
     * 
     * @param stmt
     *            non-null statement to add
     */
    public void addStatement(SamlStatementAbstractType stmt)
    {
        if (stmt == null) {
            throw new NullPointerException();
        } else {
            this.getStatementList().add(stmt);
        }
    }

    /**
     * Retrieve a List representing the statement list for the assertion.
     * 
     * @return statement list, never null
     */
    protected List<SamlStatementAbstractType> getStatementList()
    {
        // Lazy creation lets callers and the iterator rely on a non-null list even when nothing
        // was added.
        if (this.statements == null) {
            this.statements = new ArrayList<SamlStatementAbstractType>();
        }
        return this.statements;
    }

    /**
     * Get an iterator over the attribute statements in the assertion
     * 
     * @return iterator over type SamlAttributeStatement, never null
     */
    public Iterator<SamlAttributeStatement> getAttributeStatements()
    {
        return new Iterator<SamlAttributeStatement>() {

            int cursor = 0;

            // Size is fixed when the iterator is made, so statements added later are not visited;
            // calling getStatementList here also makes sure the statements field read directly
            // below is non-null.
            int size = getStatementList().size();

            public boolean hasNext()
            {
                // Skips other statement types by advancing the cursor, leaving it on the next
                // attribute statement. With [A, X, B], where X is not one: next returns A and the
                // cursor becomes 1, hasNext moves it to 2 and returns true, next returns B, and
                // hasNext then reports false at 3.
                while (this.cursor < this.size) {
                    SamlStatementAbstractType statement = statements.get(this.cursor);
                    if (statement instanceof SamlAttributeStatement) {
                        return true;
                    }
                    ++this.cursor;
                }
                return false;
            }

            public SamlAttributeStatement next()
            {
                try {
                    // The cast relies on hasNext having moved the cursor onto an attribute
                    // statement, so hasNext must precede each next; an index past the end becomes
                    // NoSuchElementException.
                    return (SamlAttributeStatement) statements.get(this.cursor++);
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
     * Get assertion conditions
     * 
     * @return conditions
     */
    public SamlConditions getConditions()
    {
        return this.conditions;
    }

    /**
     * toString method that may be used for diagnostic purposes when debugging
     * the application logic.
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer(super.toString());

        result.append("( Conditions: ");
        if (this.conditions != null) {
            result.append(this.conditions.toString());
        }
        // ad hoc iteration over statement list
        result.append(", statements: ");
        Iterator<SamlAttributeStatement> i = getAttributeStatements();
        while (i.hasNext()) {
            SamlAttributeStatement statement = i.next();
            result.append(statement.toString());
            // Checking hasNext again puts separators only between statements, not after the last.
            if (i.hasNext()) {
                result.append(", ");
            }
        }
        result.append(')');
        return result.toString();
    }

};

/*
 * Exercises SAML assertion parsing from text, from a DOM document and from single elements, and
 * reads back conditions, attribute statements, attributes and values. Rejected input is checked
 * against exact bundle messages through assertRejected. Objects are also built in code to check
 * the live value list, identity of added children and NullPointerException on null children.
 */
package com.ibm.tscc.rtss.protocols.saml.assertion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.tscc.rtss.common.util.XMLUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SamlAssertionTest
{
    /**
     * Declares the saml, xs and xsi prefixes. The parser is namespace-aware, so each fixture's
     * root element needs them for prefixed names to resolve.
     */
    static final String NS = "xmlns:saml=\"urn:oasis:names:tc:SAML:1.0:assertion\""
        + " xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
        + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";

    /**
     * Holds one attribute statement with two attributes: role has a namespace and two values, the
     * second typed xs:string, and mail has no namespace and one value.
     */
    static final String XML = "<saml:Assertion " + NS + ">"
        + "<saml:Conditions NotBefore=\"2026-12-17T10:00:00Z\" NotOnOrAfter=\"2026-12-17T11:00:00Z\">"
        + "<saml:DoNotCacheCondition/></saml:Conditions>"
        + "<saml:AttributeStatement>"
        + "<saml:Attribute AttributeName=\"role\" AttributeNamespace=\"urn:roles\">"
        + "<saml:AttributeValue>admin</saml:AttributeValue>"
        + "<saml:AttributeValue xsi:type=\"xs:string\">user</saml:AttributeValue></saml:Attribute>"
        + "<saml:Attribute AttributeName=\"mail\"><saml:AttributeValue>a@b.c</saml:AttributeValue></saml:Attribute>"
        + "</saml:AttributeStatement></saml:Assertion>";

    @Test
    public void parsesAssertionFromXMLString() throws Exception
    {
        SamlAssertion assertion = new SamlAssertion();
        assertion.fromXMLString(XML);

        SamlConditions conditions = assertion.getConditions();
        // NotOnOrAfter below is 3,600,000 ms later, exactly the one hour between the fixture's two
        // times.
        assertEquals(new Date(1797501600000L), conditions.getNotBefore());
        assertEquals(new Date(1797505200000L), conditions.getNotOnOrAfter());
        assertTrue(conditions.getSamlDoNotCacheConditions().hasNext());

        Iterator<SamlAttributeStatement> statements = assertion.getAttributeStatements();
        Iterator<SamlAttribute> attributes = statements.next().getAttributes();
        // Only one statement is expected, so a second next() is never called.
        assertFalse(statements.hasNext());
        SamlAttribute role = attributes.next();
        assertEquals("role", role.getAttributeName());
        assertEquals("urn:roles", role.getAttributeNamespace());
        // Values keep document order, and untyped text is stored as a plain string.
        assertEquals("[admin, user]", role.getValues().toString());
        // Only the second value carries xsi:type, and the expected result is the local part
        // "string" without the xs prefix.
        assertEquals("string", role.getXsType());
        SamlAttribute mail = attributes.next();
        assertEquals("mail", mail.getAttributeName());
        // An absent AttributeNamespace is expected as null, not as an empty string.
        assertNull(mail.getAttributeNamespace());
        assertFalse(attributes.hasNext());

        String text = assertion.toString();
        // The expected text pins the toString layout, including the " , , " between the two
        // values.
        assertTrue(text, text.contains("Name: role, Namespace: urn:roles, Value: admin , , Value: user"));
        assertTrue(text, text.contains("doNotCache: true"));
        assertTrue(text, text.contains("Name: mail"));
    }

    @Test
    public void parsesFromDocumentAndElement() throws Exception
    {
        Document doc = XMLUtil.parseString(XML);
        SamlAssertion assertion = new SamlAssertion();
        // Passing a whole Document rather than its root element is also expected to work.
        assertion.fromDOMElement(doc);
        assertEquals("role", assertion.getAttributeStatements().next().getAttributes().next().getAttributeName());

        // no namespace counts as the expected one
        SamlConditions conditions = new SamlConditions(SamlXMLHelper.SAML_NAMESPACE_URI, "saml", "Conditions");
        // This root element has no namespace at all, yet it is accepted and its NotBefore is read.
        conditions.fromDOMElement(XMLUtil.parseString("<Conditions NotBefore=\"2026-12-17T10:00:00Z\"/>").getDocumentElement());
        assertEquals(new Date(1797501600000L), conditions.getNotBefore());

        // another name, but xsi:type AttributeType
        SamlAttribute attribute = new SamlAttribute(SamlXMLHelper.SAML_NAMESPACE_URI, "saml", "Attribute");
        // The element name is Extra, not Attribute, but xsi:type saml:AttributeType is expected to
        // make it accepted.
        attribute.fromDOMElement(XMLUtil.parseString("<saml:Extra " + NS
            + " xsi:type=\"saml:AttributeType\" AttributeName=\"x\"/>").getDocumentElement());
        assertEquals("x", attribute.getAttributeName());
    }

    /**
     * Passes only if parsing throws ProtocolViolationException with exactly this message, and
     * fails if the XML is accepted.
     */
    private static void assertRejected(String xml, String message)
    {
        try {
            new SamlAssertion().fromXMLString(xml);
            fail("accepted " + xml);
        } catch (ProtocolViolationException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void rejectsBadInput()
    {
        // The raw input text itself fills {0} of the parse-failure message.
        assertRejected("not xml", "The SAML XML string could not be parsed: not xml");
        assertRejected("<a:Assertion xmlns:a=\"urn:other\"/>",
            "The SAML element Assertion must be in the namespace urn:oasis:names:tc:SAML:1.0:assertion,"
            + " but the namespace found is urn:other.");
        // The namespace is correct here, so the error reports the wrong element name, given with
        // its prefix.
        assertRejected("<saml:Statement " + NS + "/>",
            "The element saml:Statement was found where the SAML element Assertion was expected.");
        String missing = "The SAML element Attribute is missing the required attribute AttributeName.";
        assertRejected("<saml:Assertion " + NS + "><saml:AttributeStatement><saml:Attribute/>"
            + "</saml:AttributeStatement></saml:Assertion>", missing);
        // An empty AttributeName gives the same error as a missing one.
        assertRejected("<saml:Assertion " + NS + "><saml:AttributeStatement><saml:Attribute AttributeName=\"\"/>"
            + "</saml:AttributeStatement></saml:Assertion>", missing);
    }

    @Test
    public void keepsNamespaceDeclarations() throws Exception
    {
        SamlAssertion assertion = new SamlAssertion();
        assertion.fromXMLString("<saml:Assertion " + NS
            + " xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\"/>");
        assertEquals("http://www.w3.org/2001/XMLSchema", assertion.retrieveNameSpaceByPrefix("xs"));
        // ds is declared on the same element as xs, yet the test expects no namespace back for it.
        assertNull(assertion.retrieveNameSpaceByPrefix("ds"));
        assertEquals("xs", SamlXMLHelper.parseNsPrefix("xmlns:xs"));
        // A bare xmlns declaration, with no colon, is expected to give a null prefix.
        assertNull(SamlXMLHelper.parseNsPrefix("xmlns"));
    }

    @Test
    public void readsAttributeValuesInEveryForm() throws Exception
    {
        SamlAttribute attribute = new SamlAttribute(SamlXMLHelper.SAML_NAMESPACE_URI, "saml", "Attribute");
        attribute.fromXMLString("<saml:Attribute " + NS + " AttributeName=\"v\">"
            + "<saml:AttributeValue>text</saml:AttributeValue>"
            + "<saml:AttributeValue><![CDATA[a<b]]></saml:AttributeValue>"
            + "<saml:AttributeValue><x:e xmlns:x=\"urn:e\">v</x:e></saml:AttributeValue></saml:Attribute>");
        List<?> values = attribute.getValues();
        assertEquals("text", values.get(0));
        // The CDATA value is expected with its markers still around the text.
        assertEquals("<![CDATA[a<b]]>", values.get(1));
        // An element value stays a DOM Node, and its serialised form keeps its own namespace
        // declaration.
        assertEquals("<x:e xmlns:x=\"urn:e\">v</x:e>", SamlXMLHelper.nodeToString((Node) values.get(2)));
        assertTrue(attribute.toString().contains("Value: text"));
    }

    @Test
    public void buildsAndInspectsInCode() throws Exception
    {
        SamlAttribute attribute = new SamlAttribute(SamlXMLHelper.SAML_NAMESPACE_URI, "saml", "Attribute");
        // getValues returns the live list, so the added value is seen through getAttributeValues.
        attribute.getValues().add("one");
        assertEquals("one", attribute.getAttributeValues().next());
        SamlAttributeStatement statement = new SamlAttributeStatement(SamlXMLHelper.SAML_NAMESPACE_URI, "saml",
            "AttributeStatement");
        statement.addAttribute(attribute);
        SamlAssertion assertion = new SamlAssertion();
        assertion.addStatement(statement);
        // The attribute added to the statement is the same object read back through the assertion.
        assertSame(attribute, assertion.getAttributeStatements().next().getAttributes().next());
        try {
            assertion.addStatement(null);
            fail("null statement accepted");
        } catch (NullPointerException e) {
        }
        try {
            statement.addAttribute(null);
            fail("null attribute accepted");
        } catch (NullPointerException e) {
        }

        SamlConditions conditions = new SamlConditions(SamlXMLHelper.SAML_NAMESPACE_URI, "saml", "Conditions");
        // The same object is filled three times. isEmpty holds only when there is neither a time
        // bound nor a DoNotCacheCondition, and each later input has one of them.
        conditions.fromXMLString("<saml:Conditions " + NS + "/>");
        assertTrue(conditions.isEmpty());
        assertFalse(conditions.getSamlDoNotCacheConditions().hasNext());
        conditions.fromXMLString("<saml:Conditions " + NS + " NotBefore=\"2026-12-17T10:00:00Z\"/>");
        assertFalse(conditions.isEmpty());
        conditions.fromXMLString("<saml:Conditions " + NS + "><saml:DoNotCacheCondition/></saml:Conditions>");
        assertFalse(conditions.isEmpty());
    }
}

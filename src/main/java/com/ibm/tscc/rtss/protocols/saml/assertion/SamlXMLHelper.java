/*
 * Abstract base for SAML 1.0 assertion objects that reads a DOM node or an XML string, checks that
 * the root element is the expected one, and then passes its attributes and children to overridable
 * hooks. fromXMLString parses the text with XMLUtil and hands the Document to fromDOMElement. That
 * method takes the root element, validates it with isElement against the uri, prefix and name
 * given to the constructor, then calls extractElementAttributes and extractElementNodes in that
 * order. extractElementAttributes records prefixed namespace declarations in ns_list_ and nsMap.
 * The remaining helpers let subclasses read required attributes, raising
 * ProtocolViolationException when one is missing, and collect child values.
 */
package com.ibm.tscc.rtss.protocols.saml.assertion;

import com.ibm.tscc.rtss.common.util.XMLUtil;
import com.ibm.tscc.rtss.i18n.msgs.SecurityCommonMessages;
import com.ibm.tscc.rtss.resources.MsgUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.XMLConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class SamlXMLHelper implements ISamlXMLBase {
	final String SamlXMLHelper_java_sourceCodeID = "$Id: %Z%%M% %I% %W% %G% %U% $";
	public final static String SamlXMLHelper_java_copyright = "Licensed Materials - Property of Northwind Software\n"
			+ "5724-S24\n"
			+ "(C) Copyright Northwind Software 2009. All Rights Reserved.\n"
			+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Northwind Software.\n";
	public static final Logger _logger = Logger
			.getLogger(SamlXMLHelper.class.getName());

	private static final String CLASS_NAME = SamlXMLHelper.class.getName();

	public static final String SAML_NAMESPACE_URI = "urn:oasis:names:tc:SAML:1.0:assertion";

	public static final String SAML_PREFIX = "saml";

	/**
	 * These codes pick the emptiness test doNullEmptyCheck runs after its null check;
	 * NO_CHECK_EMPTY, like any unmatched value, makes only null fail.
	 */
	protected static final short NO_CHECK_EMPTY = 0;

	protected static final short CHECK_EMPTY_STRING = 1;

	protected static final short CHECK_EMPTY_LIST = 2;

	protected static final short CHECK_EMPTY_XMLSER = 3;

	private String nodename_;

	private String prefix_;

	private String uri_;

	private String extended_type;

	/**
	 * Passed to isElement as a second accepted namespace, so an element whose name matches may sit
	 * in either uri_ or this namespace.
	 */
	private String extended_type_uri;

	/**
	 * Holds the prefixed xmlns attribute nodes of the last element whose attributes were
	 * extracted; it is reset to null on each call and stays null when none qualify.
	 */
	private ArrayList<Node> ns_list_;
	
	//initialize the hash map
	private Map<String, String> nsMap = new HashMap<String, String>();


	protected SamlXMLHelper(String uri, String prefix, String name) {
		uri_ = uri;
		prefix_ = prefix;
		nodename_ = name;
	}

	/**
	 * The colon must be at index 1 or later: "tns:FooType" is accepted, while "Foo" (index -1) and
	 * ":Foo" (index 0) throw.
	 */
	protected void setExtendedType(String type, String uri)
			throws IllegalArgumentException {
		int e = type.indexOf(':');

		if (e < 1) {
			throw new IllegalArgumentException(
					"Extended type must contain a colon: " + type);
		}
		extended_type = type;
		extended_type_uri = uri;
	}

	protected String getExtendedType() {
		return extended_type;
	}
	
	/**
	 * Returns null for a prefix that has not been recorded; entries exist only after
	 * extractElementAttributes has run.
	 */
	public String retrieveNameSpaceByPrefix(String prefix){
		return nsMap.get(prefix);
	}

	public void fromDOMElement(Node node) throws ProtocolViolationException {
		String methodName = "fromDOMElement";
		boolean isLoggable = _logger.isLoggable(Level.FINE);
		Element el = null;

		// Only Document and Element nodes are handled; any other node type leaves el null and ends
		// in a NullPointerException.
		if (node.getNodeType() == Node.DOCUMENT_NODE) {
			el = ((Document) node).getDocumentElement();
		} else if (node.getNodeType() == Node.ELEMENT_NODE) {
			el = (Element) node;
		}

		if (el == null) {
			throw new NullPointerException();
		}

		if (isLoggable) {
			_logger.logp(Level.FINE, CLASS_NAME, methodName,
					"Processing element " + el.getNodeName());
		}

		if (!isElement(el, prefix_, uri_, nodename_, extended_type_uri)) {
			String uri = el.getNamespaceURI();

			// The namespace is checked first, so a wrong namespace is reported even when the name
			// is also wrong. No namespace counts as the expected one, as in isElement.
			if ((uri != null) && (uri.length() > 0) && !uri_.equals(uri)) {
				String[] args = { nodename_, uri_, uri };
				String error = MsgUtil.getString(SecurityCommonMessages.class
						.getName(), "SAML_ELEMENT_WRONG_NAMESPACE", args);

				if (isLoggable) {
					_logger.logp(Level.FINE, CLASS_NAME, methodName, error);
				}

				throw new ProtocolViolationException(error);
			}

			// Reached when the namespace is absent or matches, so the mismatch is in the name, or
			// in the namespace when only extended_type_uri would have matched.
			String[] args = { el.getNodeName(), nodename_ };
			String error = MsgUtil.getString(SecurityCommonMessages.class
					.getName(), "SAML_ELEMENT_WRONG", args);

			if (isLoggable) {
				_logger.logp(Level.FINE, CLASS_NAME, methodName,
						"Element " + el.getNodeName()
								+ " was unexpected. Expected: " + nodename_);
			}

			throw new ProtocolViolationException(error);
		}

		NamedNodeMap nm = el.getAttributes();

		if (nm != null) {
			extractElementAttributes(nm);
		}

		NodeList nl = el.getChildNodes();

		if (nl != null) {
			extractElementNodes(nl);
		}
	}

	public final void fromXMLString(String XMLString)
			throws ProtocolViolationException {

		Document doc = null;
		boolean loggable = _logger.isLoggable(Level.FINE);

		if (loggable) {
			_logger.logp(Level.FINE, CLASS_NAME, "fromXMLString",
					"Input XML string:\n" + XMLString);
		}

		// Any parse failure becomes a ProtocolViolationException whose message carries the input
		// string; the original exception is not attached.
		try {
			doc = XMLUtil.parseString(XMLString);
		} catch (Exception e) {
			String[] args = { XMLString };
			String error = MsgUtil.getString(SecurityCommonMessages.class
					.getName(), "SAML_XML_STRING_PARSING_FAILED", args);

			if (loggable) {
				_logger.logp(Level.FINE, CLASS_NAME, "fromXMLString", error);
			}
			throw new ProtocolViolationException(error);
		}
		fromDOMElement(doc);
	}

	/**
	 * Returns true when the element's name equals name and its namespace equals uri or
	 * extended_type_ns, or when its xsi:type local part equals name plus "Type". A null uri, name
	 * or node, or a non-element node, gives false.
	 */
	public static boolean isElement(Node node, String prefix, String uri,
			String name, String extended_type_ns) {
		boolean loggable = _logger.isLoggable(Level.FINE);

		if (loggable) {
			_logger.logp(Level.FINE, CLASS_NAME, "isElement",
					"\nExpecting element\n uri: " + uri + "\n name: " + name
							+ "\n extended type ns: " + extended_type_ns);
		}

		if ((uri != null) && (name != null) && (node != null)
				&& (node.getNodeType() == Node.ELEMENT_NODE)) {
			Element e = (Element) node;
			String eURI = e.getNamespaceURI();
			String eName = null;

			// getLocalName is null for nodes built without namespace awareness; the fallback node
			// name may keep a prefix, as in "saml:Assertion", which then never equals name.
			if ((eName = e.getLocalName()) == null) {
				if ((eName = e.getNodeName()) == null) {
					eName = "";
				}
			}

			if (loggable) {
				_logger.logp(Level.FINE, CLASS_NAME, "isElement",
						"\nReceived Element\n uri: " + eURI + "\n name: "
								+ eName);
			}

			// An element with no namespace is treated as being in the expected one.
			if ((eURI == null) || ((eURI.length() == 0))) {
				eURI = uri;
			}

			// When extended_type_ns is null, eURI.equals returns false, so only uri can match.
			if ((uri.equals(eURI) || eURI.equals(extended_type_ns))
					&& name.equals(eName)) {
				if (loggable) {
					_logger.logp(Level.FINE, CLASS_NAME, "isElement",
							"Element matched name and namespace. Returning true.");
				}
				return true;
			}

			// Check for extended type
			String ext = e.getAttributeNS(
					XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "type");

			if (loggable) {
				_logger
						.logp(
								Level.FINE,
								CLASS_NAME,
								"isElement",
								"Element name or namespace mismatch. Checking element's extended type of: "
										+ ext);
			}

			if (ext != null) {

				// Ext should look like this: "tns:AttributeType"
				int x = ext.indexOf(':');

				if (x != -1) {
					ext = ext.substring(x + 1);
				}

				if (loggable) {
					_logger.logp(Level.FINE, CLASS_NAME, "isElement",
							"Comparing received xsi type: " + ext
									+ " to expected type " + name + "Type");
				}

				if (ext.equals(name + "Type")) {

					if (loggable) {
						_logger
								.logp(
										Level.FINE,
										CLASS_NAME,
										"isElement",
										"Element matched extended type. Returning true.");
					}
					return true;
				}
			}
		}

		if (loggable) {
			_logger.logp(Level.FINE, CLASS_NAME, "isElement",
					"Returning: false");
		}
		return false;
	}

	protected void extractElementAttributes(NamedNodeMap nm)
			throws ProtocolViolationException {
		boolean isLoggable = _logger.isLoggable(Level.FINE);
		int l = nm.getLength();
		ns_list_ = null;

		for (int i = 0; i < l; i++) {
			Node x = nm.item(i);
			String nn = x.getNodeName();
			// Only prefixed declarations ("xmlns:...") are saved; the default "xmlns" declaration
			// and the XML digital signature namespace are skipped.
			if (nn.startsWith("xmlns:") && (!x.getNodeValue().equals("http://www.w3.org/2000/09/xmldsig#"))) {
				if (isLoggable) {
					_logger
							.logp(Level.FINE, CLASS_NAME,
									"extractElementAttributes", "Saving NS: "
											+ nn + " for " + this);
				}

				if (ns_list_ == null) {
					ns_list_ = new ArrayList<Node>();
				}
				
				//put the name space whose prefix is not null and not empty name inside the hash map
				String prefix = parseNsPrefix(nn);
				if(prefix != null && prefix.length()>0 && x!=null)
					nsMap.put(prefix, x.getNodeValue());
				
				ns_list_.add(x);
			}
		}
	}
	
	// Retrieve the prefix in the name space definition Node
	public static String parseNsPrefix(String s){
		if(s == null)
			return null;
		else{
			String[] split = s.split(":");
			if(split != null && split.length == 2)
				return split[1];
			else
				return null;
		}
	}

	/**
	 * Does nothing here; subclasses override it to read the children of the validated element.
	 */
	protected void extractElementNodes(NodeList nodelist)
			throws ProtocolViolationException {

	}

	/**
	 * Returns true when the value counts as missing. Null always counts. The code then picks the
	 * test: a zero-length String, a zero-size List, or a helper whose isEmpty is true. An object
	 * of the wrong type for the code causes a ClassCastException.
	 */
	private boolean doNullEmptyCheck(Object o, short check_empty) {
		// Nulls are always bad
		if (o == null) {
			return true;
		}

		switch (check_empty) {
		case CHECK_EMPTY_STRING:
			String s = (String) o;

			if (s.length() == 0) {
				return true;
			}
			break;

		case CHECK_EMPTY_LIST:
			List l = (List) o;

			if (l.size() == 0) {
				return true;
			}
			break;

		case CHECK_EMPTY_XMLSER:
			SamlXMLHelper x = (SamlXMLHelper) o;

			if (x.isEmpty()) {
				return true;
			}
			break;
		}

		return false;
	}

	/**
	 * Always false here, so CHECK_EMPTY_XMLSER rejects only null unless a subclass overrides this.
	 */
	public boolean isEmpty() {
		return false;
	}

	/**
	 * Checks the attribute value to see if it is null/empty with the reason
	 * passed in to create the resulting exception created with the proper
	 * message.
	 */
	protected final void checkForNullMsgAttribute(Object o, short check_empty,
			String name) throws ProtocolViolationException {
		if (doNullEmptyCheck(o, check_empty)) {
			// The message names the owning element (nodename_) and the missing attribute.
			String[] args = { nodename_, name };

			String error = MsgUtil.getString(SecurityCommonMessages.class
					.getName(), "SAML_REQUIRED_ATTRIBUTE_MISSING", args);
			throw new ProtocolViolationException(error);
		}
	}

	protected final String extractAnElementAttribute(NamedNodeMap nm,
			String attrid, boolean required) throws ProtocolViolationException {
		String attrval = null;

		// A null map returns null before the required check, so no exception is thrown even when
		// required is true.
		if (nm == null) {
			return null;
		}

		Node n = nm.getNamedItem(attrid);

		if (n != null) {
			attrval = n.getNodeValue();
		}

		// A missing attribute or an empty value throws when required; otherwise it is returned as
		// it is, possibly null.
		if (required) {
			checkForNullMsgAttribute(attrval, CHECK_EMPTY_STRING, attrid);
		}

		return attrval;
	}

	/**
	 * Adds each child in document order: text nodes as String, CDATA as a wrapped String, and
	 * every other node, such as elements or comments, as the Node itself. The list therefore mixes
	 * types, and whitespace-only text is included.
	 */
	protected void extractAttributeValues(Element e, List attrs) {
		NodeList all = e.getChildNodes();

		int allLength = all.getLength();

		for (int i = 0; i < allLength; i++) {
			Node aNode = all.item(i);
			if (aNode.getNodeType() == Node.TEXT_NODE) {
				String v = aNode.getNodeValue();

				if (_logger.isLoggable(Level.FINEST)) {
					_logger.logp(Level.FINE, CLASS_NAME,
							"extractAttributeValues",
							"Received a string attribute value: " + v);
				}
				attrs.add(v);
			} else if (aNode.getNodeType() == Node.CDATA_SECTION_NODE) {
				String attrval = aNode.getNodeValue();
				// The extra 12 characters fit the 9-character opening marker and the 3-character
				// closing marker.
				StringBuffer sb = new StringBuffer(attrval.length() + 12);

				// CDATA content is kept as CDATA markup, so "a<b" becomes "<![CDATA[a<b]]>".
				sb.append("<![CDATA[").append(attrval).append("]]>");

				if (_logger.isLoggable(Level.FINEST)) {
					_logger.logp(Level.FINE, CLASS_NAME,
							"extractAttributeValues",
							"Received a CDATA attribute value: " + sb.toString());
				}
				attrs.add(sb.toString());
			} else {
				if (_logger.isLoggable(Level.FINEST)) {
					_logger.logp(Level.FINE, CLASS_NAME,
							"extractAttributeValues",
							"Received a node attribute value: "
									+ nodeToString(aNode));
				}
				attrs.add(aNode);
			}
		}
	}

	/**
	 * Serializes the node and strips a leading XML declaration, so "<?xml version=\"1.0\"?>\n<a/>"
	 * becomes "<a/>".
	 */
	public static String nodeToString(Node n) {

		String res = XMLUtil.getStringUnchanged(n);

		if (res.startsWith("<?xml ")) {
			int off = res.indexOf("?>");

			off = res.indexOf("<", off);
			res = res.substring(off);
		}

		return res;
	}
}

package com.ibm.tscc.rtss.i18n.msgs;

import java.util.ListResourceBundle;

/** 
 * Messages of the security code, read through MsgUtil.
 * 
 */
public class SecurityCommonMessages extends ListResourceBundle {

    private static final Object[][] contents = {
        // {0} expected element, {1} expected namespace, {2} namespace found
        { "SAML_ELEMENT_WRONG_NAMESPACE",
          "The SAML element {0} must be in the namespace {1}, but the namespace found is {2}." },
        // {0} element found, {1} element expected
        { "SAML_ELEMENT_WRONG", "The element {0} was found where the SAML element {1} was expected." },
        // {0} the XML text
        { "SAML_XML_STRING_PARSING_FAILED", "The SAML XML string could not be parsed: {0}" },
        // {0} element, {1} missing attribute
        { "SAML_REQUIRED_ATTRIBUTE_MISSING", "The SAML element {0} is missing the required attribute {1}." },
    };

    protected Object[][] getContents()
    {
        return contents;
    }
}

/*
 * Checks that ProtocolViolationException formats its message from the SecurityCommonMessages
 * bundle by key and parameters, keeps the given cause, and also takes a plain message with a
 * cause.
 */
package com.ibm.tscc.rtss.protocols.saml.assertion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.tscc.rtss.i18n.msgs.SecurityCommonMessages;

import org.junit.Test;

public class ProtocolViolationExceptionTest
{
    @Test
    public void readsMessageFromBundle()
    {
        String bundle = SecurityCommonMessages.class.getName();
        // These fill {0}, the element found, and {1}, the element expected, in SAML_ELEMENT_WRONG.
        Object[] params = { "a:Foo", "Bar" };
        String message = "The element a:Foo was found where the SAML element Bar was expected.";
        Exception cause = new IllegalStateException();

        assertEquals(message, new ProtocolViolationException(bundle, "SAML_ELEMENT_WRONG", params).getMessage());
        ProtocolViolationException e = new ProtocolViolationException(bundle, "SAML_ELEMENT_WRONG", params, cause);
        assertEquals(message, e.getMessage());
        // assertSame requires the very cause object passed in.
        assertSame(cause, e.getCause());

        e = new ProtocolViolationException("plain", cause);
        assertEquals("plain", e.getMessage());
        assertSame(cause, e.getCause());
    }
}

package com.ibm.tscc.rtss.protocols.saml.assertion;

import com.ibm.tscc.rtss.exception.RTSSException;

import java.util.logging.Logger;

/** 
 * Exception denoting a protocol violation detected by the SAML parsing logic.
 * e.g., missing a required element or parameter, or containing a disallowed
 * combination
 * 
 */
public class ProtocolViolationException extends RTSSException {

	/**
	 * A fixed value keeps serialized instances compatible as long as the class shape stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	final String ProtocolViolationException_java_sourceCodeID = "$Id: %Z%%M% %I% %W% %G% %U% $";
    final public static String ProtocolViolationException_java_copyright = 
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-S24\n" +
    "(C) Copyright Example Vendor 2009. All Rights Reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Example Vendor.\n";
    
    
    public static final Logger _logger = Logger.getLogger(ProtocolViolationException.class.getName());

    /**
     * Every constructor passes its arguments to RTSSException unchanged. This class adds no state
     * of its own.
     */
    public ProtocolViolationException()
    {
        super();
    }
    
    /**
     * Constructor for ProtocolViolationException
     * 
     * @param msg Error message for this exception
     */
    public ProtocolViolationException(String msg)
    {
        super(msg);
    }
    
    /**
     * Constructor for ProtocolViolationException
     * 
     * @param cause Original exception
     */
    public ProtocolViolationException(Exception cause)
    {
        super(cause);
    }
    
    /**
     * Constructor for ProtocolViolationException
     * 
     * @param msg Error message for this exception
     */
    public ProtocolViolationException(String msg, Exception cause)
    {
        super(msg, cause);
    }
    
    /**
     * The bundle name, key and params are handed to RTSSException as they are. This class does no
     * formatting of them.
     */
    public ProtocolViolationException(String bundlename, String key, Object[] params)
    {
        super(bundlename, key, params);
    }

    /**
     * Same as the bundle form, but the cause is kept for chained reporting.
     */
    public ProtocolViolationException(String bundlename, String key, Object[] params, Exception cause)
    {
        super(bundlename, key, params, cause);
    }
}

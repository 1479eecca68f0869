/*
 * Abstract base for SAML condition elements that adds nothing to SamlXMLHelper beyond a logger. It
 * gives SamlConditions a common type to test its child entries against.
 */
package com.ibm.tscc.rtss.protocols.saml.assertion;

import java.util.logging.Logger;

/** 
 * ConditionAbstractType (abstract base for types).
 * 
 */
public abstract class SamlConditionAbstractType extends SamlXMLHelper {

    final String SamlConditionAbstractType_java_sourceCodeID = "$Id: %Z%%M% %I% %W% %G% %U% $";
    final public static String SamlConditionAbstractType_java_copyright = 
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-S24\n" +
    "(C) Copyright Example Vendor 2009. All Rights Reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Example Vendor.\n";
    
    public static final Logger _logger = Logger.getLogger(SamlConditionAbstractType.class.getName());

    /**
     * Protected, so only subclasses such as SamlDoNotCacheCondition construct it; the arguments
     * pass unchanged to SamlXMLHelper.
     */
    protected SamlConditionAbstractType(String nsURI, String nsPrefix, String elemName)
    {
        super(nsURI, nsPrefix, elemName);
    }
   
};

package com.ibm.tscc.rtss.protocols.saml.assertion;

import java.util.logging.Logger;

/** 
 * SAML DoNotCacheCondition element.
 * 
 */
public class SamlDoNotCacheCondition extends SamlConditionAbstractType {

    final String SamlDoNotCacheCondition_java_sourceCodeID = "$Id: %Z%%M% %I% %W% %G% %U% $";
    final public static String SamlDoNotCacheCondition_java_copyright = 
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-S24\n" +
    "(C) Copyright Example Vendor 2009. All Rights Reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Example Vendor.\n";
    
    public static final Logger _logger = Logger.getLogger(SamlDoNotCacheCondition.class.getName());
	
    /**
     * Constructor.. This class is instantiated by its containing class if one
     * is encountered.
     * 
     * @param nsURI
     *            uri of xml namespace for elements
     * @param nsPrefix
     *            default prefix to use if we generate elements
     * @param elemName
     *            local name of allowed element
     */
    protected SamlDoNotCacheCondition(String nsURI, String nsPrefix, String elemName)
    {
        super(nsURI, nsPrefix, elemName);
    }  
};

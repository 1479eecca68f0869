package com.ibm.tscc.rtss.protocols.saml.assertion;

/** 
 * StatementAbstractType (abstract base for statements).
 * 
 */
public abstract class SamlStatementAbstractType extends SamlXMLHelper {
        
    public final static  String SamlStatementAbstractType_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $";
    
    final public static String SamlStatementAbstractType_java_copyright = 
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-S24\n" +
    "(C) Copyright Example Vendor 2009. All Rights Reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Example Vendor.\n";

    /**
     * Constructor.
     * 
     * @param nsURI uri of xml namespace for this element
     * @param nsPrefix default prefix to use for this element
     * @param elemName local name of allowed element
     */
    protected SamlStatementAbstractType(String nsURI, String nsPrefix, String elemName)
    {
        super(nsURI, nsPrefix, elemName);
    }
};

package com.ibm.tscc.rtss.protocols.saml.assertion;

import com.ibm.tscc.rtss.common.util.DateUtil;

import java.util.Date;
import java.util.logging.Logger;

/** SAML utility class. Contains static helper methods used by multiple SAML
 * objects.
 */
public class SamlUtils {
	
    final String SamlUtils_java_sourceCodeID = "$Id: %Z%%M% %I% %W% %G% %U% $";
    final public static String SamlUtils_java_copyright = 
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-S24\n" +
    "(C) Copyright Example Vendor 2009. All Rights Reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Example Vendor.\n";
    
    public static final Logger _logger = Logger.getLogger(SamlUtils.class.getName());
	
	
	 /**
     * Parse a date time string. On error return null.
     * 
     * @param s
     *            date/time string or null
     * @return non-null date/time value as Date, if null or invalid format
     *         return null
     */
    public final static Date parseDateTime(String s)
    {
        if (s == null)
        {
            return null;
        }
        try
        {
            return DateUtil.getDate(s);
        } catch (Exception e)
        {
            return null;
        }
    }
};

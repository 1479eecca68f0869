package com.ibm.tscc.rtss.resources;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/** 
 * Reads messages from resource bundles.
 * 
 */
public class MsgUtil {

    /**
     * Get the text of key in the bundle bundleName, with {0}, {1}... replaced by args.
     * 
     * @param bundleName
     *            name of the resource bundle
     * @param key
     *            message key
     * @param args
     *            message arguments, or null
     * @return formatted message
     */
    public static String getString(String bundleName, String key, Object[] args)
    {
        String pattern = ResourceBundle.getBundle(bundleName).getString(key);
        return MessageFormat.format(pattern, args);
    }
}

package com.ibm.tscc.rtss.exception;

import com.ibm.tscc.rtss.resources.MsgUtil;

/** 
 * Checked base exception of the program. The bundle forms read their message from a resource
 * bundle and fill in its params.
 * 
 */
public class RTSSException extends Exception {

    private static final long serialVersionUID = 1L;

    public RTSSException()
    {
        super();
    }

    public RTSSException(String msg)
    {
        super(msg);
    }

    public RTSSException(Exception cause)
    {
        super(cause);
    }

    public RTSSException(String msg, Exception cause)
    {
        super(msg, cause);
    }

    /**
     * The message is the text of key in the bundle bundlename, with params filled in.
     */
    public RTSSException(String bundlename, String key, Object[] params)
    {
        super(MsgUtil.getString(bundlename, key, params));
    }

    /**
     * Same as the bundle form, but the cause is kept for chained reporting.
     */
    public RTSSException(String bundlename, String key, Object[] params, Exception cause)
    {
        super(MsgUtil.getString(bundlename, key, params), cause);
    }
}

package com.callevex.util;

/**
 * Channel names as they appear in the UMENG_CHANNEL meta-data.
 */
public class PChannel {
    /**
     * Compared exactly with the meta-data value; BaseMain picks the UC ad stack only on a match.
     */
    public static final String TAG_UC = "uc";
}

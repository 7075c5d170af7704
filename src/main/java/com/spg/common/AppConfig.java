package com.spg.common;

/**
 * Process-wide flags: a value set anywhere is seen by every later reader.
 */
public class AppConfig {
    /** The production build: downloads come from the version's "url" rather than "urlnew". */
    public static boolean isProduction = false;
    /** The call in progress is a video call (else voice). */
    public static boolean isVideoCall = false;
}

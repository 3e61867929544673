/*
 * Stand-in for the crash reporting kit: it reports nothing.
 */
package com.crashlytics.android;

/**
 * Empty here, whereas the real Crashlytics kit has static methods such as log and logException.
 */
public class Crashlytics {
}

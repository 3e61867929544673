/*
 * Stand-in for the ads SDK's internals that ll calls: the flags ll reads.
 */
package com.google.android.gms.internal;

final class zzoi {
    /** The keyset, base64 in the URL-safe alphabet; empty means none. */
    static final zzny<String> zzed = new zzny<>("gads:keyset", "");
}

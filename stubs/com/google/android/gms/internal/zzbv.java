/*
 * Stand-in for the ads SDK's internals that ll calls: base64 decoding.
 */
package com.google.android.gms.internal;

import android.util.Base64;

final class zzbv {
    /** Throws IllegalArgumentException on bad input; urlSafe picks the URL-safe alphabet. */
    static byte[] zza(String input, boolean urlSafe) {
        return Base64.decode(input, urlSafe ? Base64.URL_SAFE : Base64.DEFAULT);
    }
}

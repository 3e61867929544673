/*
 * Stand-in for the ads SDK's internals that ll calls: a flag with its key and default value.
 */
package com.google.android.gms.internal;

final class zzny<T> {
    final String key;
    final T defaultValue;

    zzny(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}

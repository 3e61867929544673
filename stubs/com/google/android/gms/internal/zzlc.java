/*
 * Stand-in for the ads SDK's internals that ll calls: the current flag values. Flags that were
 * never set give their default; zza(flag, value) stands for the SDK's flag updates.
 */
package com.google.android.gms.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class zzlc {
    private static final zzlc instance = new zzlc();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    static zzlc zzf() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    <T> T zza(zzny<T> flag) {
        return values.containsKey(flag.key) ? (T) values.get(flag.key) : flag.defaultValue;
    }

    <T> void zza(zzny<T> flag, T value) {
        values.put(flag.key, value);
    }
}

/*
 * Lazily builds and caches a static zzdte from the keyset string in the zzoi.zzed flag, returning
 * whether one is available. The string is decoded to bytes and parsed with zzdtk, key managers are
 * registered from the zzdua.zza entries, and zzdud builds the cached value. A failure returns
 * false with nothing cached, so a later call tries again.
 */
package com.google.android.gms.internal;

import java.security.GeneralSecurityException;

final class ll {
    static zzdte a = null;

    static boolean a() {
        zzdtg keyset;
        byte[] keysetBytes;
        // Once a value is cached, later calls skip the flag read and the registration.
        if (a != null) {
            return true;
        }
        zzny<String> flag = zzoi.zzed;
        String str = zzlc.zzf().zza(flag);
        // An empty flag value means no keyset is configured.
        if (str.length() == 0) {
            return false;
        }
        try {
            keysetBytes = zzbv.zza(str, true);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            keyset = zzdtk.zza(keysetBytes);
            // Register a key manager for every catalogue entry before loading the keyset.
            for (zzdwn entry : zzdua.zza.zzb()) {
                // The first entry lacking a type_url, primitive_name or catalogue_name aborts the
                // whole setup through the catch below.
                if (entry.zzc().isEmpty()) {
                    throw new GeneralSecurityException("Missing type_url.");
                } else if (entry.zzb().isEmpty()) {
                    throw new GeneralSecurityException("Missing primitive_name.");
                } else if (entry.zzf().isEmpty()) {
                    throw new GeneralSecurityException("Missing catalogue_name.");
                } else {
                    zzdtf keyManager = zzdtn.zza(entry.zzf()).zza(entry.zzc(), entry.zzb(), entry.zzd());
                    zzdtn.zza(entry.zzc(), keyManager, entry.zze());
                }
            }
            a = zzdud.zza(keyset);
            // zzdud may return null, which is reported as unavailable.
            if (a != null) {
                return true;
            }
            return false;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}

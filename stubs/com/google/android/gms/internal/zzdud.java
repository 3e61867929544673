/*
 * Stand-in for the ads SDK's internals that ll calls: loads a keyset into its primitive with
 * Tink's HybridEncryptFactory.
 */
package com.google.android.gms.internal;

import com.google.crypto.tink.hybrid.HybridEncryptFactory;

import java.security.GeneralSecurityException;

final class zzdud {
    static zzdte zza(zzdtg keyset) throws GeneralSecurityException {
        return new zzdte(HybridEncryptFactory.getPrimitive(keyset.handle));
    }
}

/*
 * Stand-in for the ads SDK's internals that ll calls: parses a binary keyset with Tink.
 */
package com.google.android.gms.internal;

import com.google.crypto.tink.CleartextKeysetHandle;

import java.security.GeneralSecurityException;

final class zzdtk {
    static zzdtg zza(byte[] keyset) throws GeneralSecurityException {
        return new zzdtg(CleartextKeysetHandle.parseFrom(keyset));
    }
}

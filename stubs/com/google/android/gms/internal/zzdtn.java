/*
 * Stand-in for the ads SDK's internals that ll calls: the key manager registry, Tink's Registry.
 */
package com.google.android.gms.internal;

import com.google.crypto.tink.Catalogue;
import com.google.crypto.tink.Registry;

import java.security.GeneralSecurityException;

final class zzdtn {
    private final Catalogue<?> catalogue;

    private zzdtn(Catalogue<?> catalogue) {
        this.catalogue = catalogue;
    }

    /** The catalogue registered under this name. */
    static zzdtn zza(String catalogueName) throws GeneralSecurityException {
        return new zzdtn(Registry.getCatalogue(catalogueName));
    }

    zzdtf zza(String typeUrl, String primitiveName, int version) throws GeneralSecurityException {
        return new zzdtf(catalogue.getKeyManager(typeUrl, primitiveName, version));
    }

    static void zza(String typeUrl, zzdtf keyManager, boolean newKeyAllowed) throws GeneralSecurityException {
        Registry.registerKeyManager(typeUrl, keyManager.manager, newKeyAllowed);
    }
}

/*
 * Stand-in for the ads SDK's internals that ll calls: the hybrid encryption config, over Tink's
 * HybridConfig. Loading it adds Tink's catalogues, which is what lets ll look key managers up.
 */
package com.google.android.gms.internal;

import com.google.crypto.tink.hybrid.HybridConfig;
import com.google.crypto.tink.proto.KeyTypeEntry;
import com.google.crypto.tink.proto.RegistryConfig;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

final class zzdua {
    static zzdua zza = new zzdua(HybridConfig.TINK_1_1_0);

    static {
        try {
            HybridConfig.register();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final RegistryConfig config;

    zzdua(RegistryConfig config) {
        this.config = config;
    }

    List<zzdwn> zzb() {
        List<zzdwn> entries = new ArrayList<>();
        for (KeyTypeEntry entry : config.getEntryList()) {
            entries.add(new zzdwn(entry));
        }
        return entries;
    }
}

/*
 * Stand-in for the ads SDK's internals that ll calls: one key-type catalogue entry, over Tink's
 * KeyTypeEntry.
 */
package com.google.android.gms.internal;

import com.google.crypto.tink.proto.KeyTypeEntry;

final class zzdwn {
    private final KeyTypeEntry entry;

    zzdwn(KeyTypeEntry entry) {
        this.entry = entry;
    }

    /** primitive_name */
    String zzb() {
        return entry.getPrimitiveName();
    }

    /** type_url */
    String zzc() {
        return entry.getTypeUrl();
    }

    /** key manager version */
    int zzd() {
        return entry.getKeyManagerVersion();
    }

    /** new key allowed */
    boolean zze() {
        return entry.getNewKeyAllowed();
    }

    /** catalogue_name */
    String zzf() {
        return entry.getCatalogueName();
    }
}

/*
 * Stand-in for the ads SDK's internals that ll calls: the loaded primitive, Tink's HybridEncrypt.
 */
package com.google.android.gms.internal;

import com.google.crypto.tink.HybridEncrypt;

final class zzdte {
    final HybridEncrypt primitive;

    zzdte(HybridEncrypt primitive) {
        this.primitive = primitive;
    }
}

/*
 * Stand-in for the ads SDK's internals that ll calls: a keyset, held as Tink's KeysetHandle.
 */
package com.google.android.gms.internal;

import com.google.crypto.tink.KeysetHandle;

final class zzdtg {
    final KeysetHandle handle;

    zzdtg(KeysetHandle handle) {
        this.handle = handle;
    }
}

/*
 * Stand-in for the ads SDK's internals that ll calls: a key manager, Tink's KeyManager.
 */
package com.google.android.gms.internal;

import com.google.crypto.tink.KeyManager;

final class zzdtf {
    final KeyManager<?> manager;

    zzdtf(KeyManager<?> manager) {
        this.manager = manager;
    }
}

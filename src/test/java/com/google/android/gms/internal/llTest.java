/*
 * Tests ll.a() against the value that load() first stores with zzlc.zzf().zza under zzoi.zzed. A
 * freshly generated public Tink hybrid keyset must load and leave ll.a set. An empty value, a
 * value that is not base64, or a registry config whose only key type has no type URL must all give
 * false. Both tests first clear the static ll.a, because it outlives a single test in the same
 * JVM. The second test restores zzdua.zza in a finally block so the swapped config cannot reach
 * later tests.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.BinaryKeysetWriter;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.hybrid.HybridConfig;
import com.google.crypto.tink.hybrid.HybridKeyTemplates;
import com.google.crypto.tink.proto.KeyTypeEntry;
import com.google.crypto.tink.proto.RegistryConfig;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

public class llTest {
    /** A public hybrid keyset that Tink generates, written in binary and base64-encoded. */
    private static String keysetFlag() throws Exception {
        // Registers Tink's hybrid key managers before generateNew, which needs the template's key
        // type to be known.
        HybridConfig.register();
        KeysetHandle keyset = KeysetHandle.generateNew(HybridKeyTemplates.ECIES_P256_HKDF_HMAC_SHA256_AES128_GCM)
                .getPublicKeysetHandle();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CleartextKeysetHandle.write(keyset, BinaryKeysetWriter.withOutputStream(out));
        // Uses the URL-safe alphabet with padding. The 'not base64!' input in the second test
        // holds a space and a '!', which lie outside both base64 alphabets.
        return Base64.getUrlEncoder().encodeToString(out.toByteArray());
    }

    private static boolean load(String flag) {
        zzlc.zzf().zza(zzoi.zzed, flag);
        return ll.a();
    }

    @Test
    public void loadsTheKeysetOnceAndKeepsItsPrimitive() throws Exception {
        ll.a = null;
        assertTrue(load(keysetFlag()));
        assertNotNull(ll.a);
        // Once ll.a is set, an empty value must still give true.
        assertTrue(load(""));
    }

    @Test
    public void emptyUndecodableOrIncompleteSetupsGiveFalse() throws Exception {
        ll.a = null;
        assertFalse(load(""));
        assertFalse(load("not base64!"));
        zzdua config = zzdua.zza;
        try {
            // Copies the first entry of the stock hybrid config and blanks only its type URL.
            KeyTypeEntry noTypeUrl = HybridConfig.TINK_1_1_0.getEntry(0).toBuilder().setTypeUrl("").build();
            zzdua.zza = new zzdua(RegistryConfig.newBuilder().addEntry(noTypeUrl).build());
            assertFalse(load(keysetFlag()));
            assertNull(ll.a);
        } finally {
            // Puts the saved config back even when an assertion above fails.
            zzdua.zza = config;
        }
    }
}

/*
 * Holds the r and s components of an ECDSA signature as byte arrays, rejecting null for either at
 * construction; the getters return the stored arrays themselves, not copies.
 */
package com.ixdebex.core.crypto.signing;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ECDSASignature {
    private final byte[] r;
    private final byte[] s;

    public ECDSASignature(@NotNull byte[] r, @NotNull byte[] s) {
        Intrinsics.checkNotNullParameter(r, "r");
        Intrinsics.checkNotNullParameter(s, "s");
        this.r = r;
        this.s = s;
    }

    @NotNull
    public final byte[] getR() {
        return this.r;
    }

    @NotNull
    public final byte[] getS() {
        return this.s;
    }
}

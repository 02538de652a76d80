package com.ixdebex.eq.native_proxy;

public final class R {
    private R() {
    }
}

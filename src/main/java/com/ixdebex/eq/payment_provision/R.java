package com.ixdebex.eq.payment_provision;

public final class R {
    private R() {
    }
}

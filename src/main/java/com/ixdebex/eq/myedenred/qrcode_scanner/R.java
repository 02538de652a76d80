package com.ixdebex.eq.myedenred.qrcode_scanner;

public final class R {
    private R() {
    }
}

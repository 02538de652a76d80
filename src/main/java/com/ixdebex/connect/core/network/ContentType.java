/*
 * Lists the two request content types with their header values. getEntries returns ENTRIES, which
 * is built once from values() when the class loads.
 */
package com.ixdebex.connect.core.network;

import util.hf.a;
import util.hf.b;

public enum ContentType {

    APPLICATION_JSON("application/json; charset=utf-8"),

    FORM_URL_ENCODED("application/x-www-form-urlencoded");

    public static a getEntries() {

        return ENTRIES;
    }

    private final String value;

    private static final a ENTRIES = b.a(values());

    private ContentType(String value) {

        this.value = value;
    }

    public final String getValue() {

        return this.value;
    }
}

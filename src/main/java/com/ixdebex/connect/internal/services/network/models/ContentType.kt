/*
 * Enumerates Content-Type header values; only the JSON one states a UTF-8 charset.
 */
package com.ixdebex.connect.internal.services.network.models

internal enum class ContentType(val value: String) {
    APPLICATION_JSON("application/json; charset=utf-8"),
    FORM_URL_ENCODED("application/x-www-form-urlencoded")
}

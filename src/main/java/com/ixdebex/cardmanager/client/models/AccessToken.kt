/*
 * Holds a token value with optional type and scope, and fixes its expiry instant once, at
 * construction, from the current clock plus the given offset. Equality and hashing include that
 * instant as well as the strings, so two tokens built from identical arguments at different
 * milliseconds are not equal.
 */
package com.ixdebex.cardmanager.client.models

import com.ixdebex.cardmanager.utils.Validate

import java.util.Date

class AccessToken(
    expires: Int? = 0,
    val value: String,
    val type: String? = "",
    val scope: String? = ""
) {
    val expiresIn: Date

    init {
        Validate.notEmpty(value, "value")
        val now = System.currentTimeMillis()
        // The offset is added as milliseconds: expires = 5000 gives now + 5 s, and a null or zero
        // offset gives the construction instant itself.
        val expirationTime = now + (expires?.toLong() ?: 0)
        this.expiresIn = Date(expirationTime)
    }

    /**
     * Gets the expiration date.
     *
     * @return the expiration date
     */
    val expiration: Date
        get() = expiresIn

    /**
     * Gets scope.
     *
     * @return the scope
     */
    fun getScopeValue(): String? {
        return scope
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    fun getTokenValue(): String {
        return value
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    fun getTypeValue(): String? {
        return type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AccessToken) {
            return false
        }

        return expiresIn == other.expiresIn &&
                value == other.value &&
                type == other.type &&
                scope == other.scope
    }

    override fun hashCode(): Int {
        // Accumulates the same four fields that equals compares, so equal tokens share a hash
        // code.
        var result = 17
        var element = expiresIn?.hashCode() ?: 0
        result = 31 * result + element
        result = 31 * result + value.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (scope?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "{ Access Token = , token:$value, type:$type, scope:$scope }"
    }
}

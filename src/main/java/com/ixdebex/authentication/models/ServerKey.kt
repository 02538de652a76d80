/*
 * Selects a key from a server key list: an exact kid match wins, otherwise the first key matching
 * the P256 spec, otherwise null.
 */
package com.ixdebex.authentication.models

import com.ixdebex.core.crypto.api.GeneratorKeySpec

/**
 * @property keys: [Key]
 */
internal data class ServerKey(val keys: List<Key>?) {
    fun extractKey(kid: String?): Key? {
        keys?.let { keyList ->
            for (key in keyList) {
                // The comparison is case-sensitive, and a null kid matches a key whose kid is also
                // null.
                if (kid.equals(key.kid))
                    return key
            }
        }
        keys?.let { keyList ->
            for (key in keyList) {
                with(key) {
                    // The fallback matches case-insensitively, in list order.
                    if (alg.equals(GeneratorKeySpec.P256.signType, true)
                                    && kty.equals(GeneratorKeySpec.P256.algo, true)
                                    && crv.equals(GeneratorKeySpec.P256.genericName, true)
                    ) {
                        return key
                    }
                }
            }
        }
        return null
    }
}

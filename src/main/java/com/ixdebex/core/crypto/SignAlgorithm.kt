package com.ixdebex.core.crypto

/** JCA signature algorithms that ECKeyGenerator verifies with. */
enum class SignAlgorithm(val transformation: String) {
    SHA256withECDSA("SHA256withECDSA")
}

/*
 * Holds the fixed string keys, the API version segment and the default error texts that the SDK
 * shares. The instance getters expose some of the companion constants, so code holding a Constants
 * object reads the same values as code that uses the constants directly.
 */
package com.ixdebex.cardmanager.utils

internal class Constants {
    val accessTokenKey: String
        get() = ACCESS_TOKEN_KEY

    val apiVersion: String
        get() = API_VERSION

    val bHash: String
        get() = B_HASH

    /**
     * This getter is the only way to read CARD_MANAGER_SDK outside the companion, because that
     * constant is private.
     */
    val cardManagerSdk: String
        get() = CARD_MANAGER_SDK

    val preferenceFileKey: String
        get() = ENCRYPTED_SHARED_PREFERENCES_FILE_KEY

    val privateKeyStore: String
        get() = KEY_STORE_PRIVATE

    val signedProof: String
        get() = SIGNED_PROOF

    companion object {
        const val ACCESS_TOKEN_KEY = "access_token"
        const val PPS_VERIFICATION_ERROR_MESSAGE = "Signature verification failed"
        const val SIGNED_PROOF = "card_ownership_proof"
        const val B_HASH = "b_hash"
        const val KEY_STORE_PRIVATE = "prv_ec_key"
        const val API_VERSION = "v1"
        private const val CARD_MANAGER_SDK = "card_manager_sdk"
        /**
         * Only CARD_MANAGER_SDK is substituted; the rest, including " + ", stays literal, giving
         * "card_manager_sdk + _storage_file".
         */
        const val ENCRYPTED_SHARED_PREFERENCES_FILE_KEY = "$CARD_MANAGER_SDK + _storage_file"
        const val SERVER_ERROR_MSG_DEFAULT = "Server error"
        const val FAILED_PARSE_SERVER_ERROR_MSG = "failed to parse serer error"
        const val NETWORK_DEFAULT_SERVER_ERROR = "Server error, your support ID is"

        const val PARSING_CODE_ERROR = "UNEXPECTED_ERROR"
        const val PARSING_DEFAULT_MESSAGE = "An unexpected error occurred"
    }
}

/*
 * Enumerates two SDK error kinds: not initialized and unknown.
 */
package com.ixdebex.authenticationsdk

enum class SdkErrorType {
    SDK_NOT_INITIALIZED,
    UNKNOWN
}

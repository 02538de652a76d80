/*
 * Extracts the support ID from a response text; for example, "Your support ID is ab12-cd." gives
 * "ab12-cd", and text with no match gives null.
 */
package com.ixdebex.connect.internal.services.network.helpers

internal fun getSupportId(response: String): String? {
    val regex = Regex(pattern = "Your support ID is ([a-f0-9\\-]+)")

    return try {
        regex.find(response)?.let {
            it.groupValues[1]
        }
    } catch (e: Exception) {
        print(e.localizedMessage)
        null
    }
}

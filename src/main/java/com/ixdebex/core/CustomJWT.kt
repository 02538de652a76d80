package com.ixdebex.core

/**
 * Collects JWT header and payload entries in two maps. Setting an existing name overwrites its
 * value, and clear empties both maps.
 */
class CustomJWT {

    private val claim = hashMapOf<String, Any>()
    private val header = hashMapOf<String, Any>()

    fun clear() {
        header.clear()
        claim.clear()
    }

    fun setHeaderValue(name: String, value: Any) {
        header[name] = value
    }

    fun setPayloadValue(name: String, value: Any) {
        claim[name] = value
    }
    /**
     * Returns the live map, so changes made by the caller show up here.
     */
    fun getHeaders(): HashMap<String, Any> {
        return header
    }

    fun getPayload(): HashMap<String, Any> {
        return claim
    }
}

/*
 * Key-value storage contract with string and integer reads that fall back to a default, single-key
 * removal, full reset, and a typed slot for the server public key.
 */
package com.ixdebex.cardmanager.utils.storage

import com.ixdebex.cardmanagerv2.ServerPublicKey

interface Cache {
    fun contains(key: String): Boolean
    fun getString(key: String, defaultValue: String?): String?
    fun getInt(key: String, defaultValue: Int): Int
    fun putString(key: String, value: String)
    fun putInt(key: String, value: Int)
    fun remove(key: String)
    fun reset()
    fun getPublicServerKey(): ServerPublicKey?
    fun putPublicServerKey(value: ServerPublicKey)
}

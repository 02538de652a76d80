/*
 * Enumerates two outcome values, succeeded and failed, named in lowercase.
 */
package com.ixdebex.cardmanager.network.enum_

enum class Status {
    succeeded,
    failed
}

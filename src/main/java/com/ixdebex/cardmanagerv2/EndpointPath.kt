/*
 * Names the card endpoints; getFeaturePath maps each one to its URL template.
 */
package com.ixdebex.cardmanagerv2

internal enum class EndpointPath {
    CARD_INFO,
    GET_PIN,
    CHANGE_PIN,
    SET_ACTIVATE,
    SET_BLOCK,
    SET_UNBLOCK
}

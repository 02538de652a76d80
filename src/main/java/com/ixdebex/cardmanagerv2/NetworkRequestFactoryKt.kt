/*
 * Maps each endpoint to its path template, where String.format replaces %s with the card id;
 * reading and changing the PIN share one path.
 */
@file:JvmName("NetworkRequestFactoryKt")

package com.ixdebex.cardmanagerv2

internal fun getFeaturePath(endpointPath: EndpointPath): String = when (endpointPath) {
    EndpointPath.CARD_INFO -> "/api/v2/cards/%s"
    EndpointPath.GET_PIN -> "/api/v2/cards/%s/pin"
    EndpointPath.CHANGE_PIN -> "/api/v2/cards/%s/pin"
    EndpointPath.SET_ACTIVATE -> "/api/v2/cards/%s/actions/activate"
    EndpointPath.SET_BLOCK -> "/api/v2/cards/%s/actions/block"
    EndpointPath.SET_UNBLOCK -> "/api/v2/cards/%s/actions/unblock"
}

/*
 * Names two AES-256 modes, CBC and GCM, as plain constants carrying no data.
 */
package com.ixdebex.core.crypto.api;

public enum SpecType {
    AES_CBC_256,
    AES_GCM_256
}

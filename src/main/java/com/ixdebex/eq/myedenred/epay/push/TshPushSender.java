/*
 * Names the sources a push message can come from, and turns a received sender string into one of
 * them, falling back to UNKNOWN.
 */
package com.ixdebex.eq.myedenred.epay.push;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum TshPushSender {

    UNKNOWN,

    CPS,

    MG,

    TNS;

    // static
    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        private Companion() { }

        // matches the sender's name, ignoring case; UNKNOWN when nothing matches
        public final TshPushSender senderFromString(String value) {
            for (TshPushSender sender : TshPushSender.values()) {
                // Kotlin's case-insensitive equals is used, so "cps" yields CPS; a null value
                // matches no name and falls through to UNKNOWN.
                if (StringsKt.equals(sender.name(), value, true)) {
                    return sender;
                }
            }
            return TshPushSender.UNKNOWN;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}

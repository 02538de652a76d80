package com.ixdebex.eq.myedenred.epay.push;

import util.internal.DefaultArgsMarker;
import util.text.Strings;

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
            // UNKNOWN is also in the loop, so the input "unknown" in any case returns it directly,
            // the same result as no match.
            for (TshPushSender sender : TshPushSender.values()) {
                if (Strings.equals(sender.name(), value, true)) {
                    return sender;
                }
            }
            return TshPushSender.UNKNOWN;
        }

        /**
         * The marker is ignored; this only delegates to the private constructor.
         */
        public Companion(DefaultArgsMarker marker) {
            this();
        }
    }

}

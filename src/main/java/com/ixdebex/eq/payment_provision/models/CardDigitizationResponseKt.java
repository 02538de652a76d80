/*
 * Wraps a card-digitization response builder so a configuring block can read, set and clear three
 * string fields, an ephemeral public key, encrypted pass data and authentication data, and then
 * build the response. Each accessor forwards to the one builder the Dsl holds, and _build turns
 * that builder's current state into a DataModel.CardDigitizationResponse.
 */
package com.ixdebex.eq.payment_provision.models;

import util.internal.DefaultConstructorMarker;
import util.internal.Intrinsics;

/**
 * DSL wrapper around {@code DataModel.CardDigitizationResponse.Builder}.
 */
public final class CardDigitizationResponseKt {

    public static final CardDigitizationResponseKt INSTANCE = new CardDigitizationResponseKt();

    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        /**
         * The only state of the Dsl; all reads and writes go straight to it.
         */
        private final DataModel.CardDigitizationResponse.Builder _builder;

        /**
         * Synthetic constructor used by {@link Companion#_create}.
         */
        public Dsl(DataModel.CardDigitizationResponse.Builder _builder, DefaultConstructorMarker marker) {
            this(_builder);
        }

        public final String getEphemeralPublicKey() {
            // Throws if the builder yields null, so callers can rely on a non-null string.
            String value = _builder.getEphemeralPublicKey();
            Intrinsics.checkNotNullExpressionValue(value, "_builder.getEphemeralPublicKey()");
            return value;
        }

        public final void setEphemeralPublicKey(String value) {
            // Null is rejected before the builder is touched; call clearEphemeralPublicKey to
            // reset the field.
            Intrinsics.checkNotNullParameter(value, "value");
            _builder.setEphemeralPublicKey(value);
        }

        public final void clearEphemeralPublicKey() {
            _builder.clearEphemeralPublicKey();
        }

        public final String getEncryptedPassData() {
            String value = _builder.getEncryptedPassData();
            Intrinsics.checkNotNullExpressionValue(value, "_builder.getEncryptedPassData()");
            return value;
        }

        public final void setEncryptedPassData(String value) {
            // Same null rule as the other setters; clearEncryptedPassData resets the field
            // instead.
            Intrinsics.checkNotNullParameter(value, "value");
            _builder.setEncryptedPassData(value);
        }

        public final void clearEncryptedPassData() {
            _builder.clearEncryptedPassData();
        }

        public final String getAuthenticationData() {
            String value = _builder.getAuthenticationData();
            Intrinsics.checkNotNullExpressionValue(value, "_builder.getAuthenticationData()");
            return value;
        }

        public final void setAuthenticationData(String value) {
            // Null is refused here as well; clearAuthenticationData is the reset path.
            Intrinsics.checkNotNullParameter(value, "value");
            _builder.setAuthenticationData(value);
        }

        public final void clearAuthenticationData() {
            _builder.clearAuthenticationData();
        }

        /**
         * Builds from whatever the three fields hold now; a field never set, or cleared, comes out
         * with the builder's default.
         */
        public final DataModel.CardDigitizationResponse _build() {
            DataModel.CardDigitizationResponse build = _builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return build;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Factory used by the KtKt helpers; it rejects a null builder and passes a null marker
             * to the public constructor.
             */
            public final Dsl _create(DataModel.CardDigitizationResponse.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder, null);
            }

            private Companion() {
            }
        }

        private Dsl(DataModel.CardDigitizationResponse.Builder _builder) {
            this._builder = _builder;
        }
    }

    private CardDigitizationResponseKt() {
    }
}

/*
 * Wraps a card-detail builder so a block of code can read, set and clear its pan suffix and
 * digitization details, then build the finished message. Instances come from Companion._create,
 * which takes an existing builder. Every getter and setter goes straight to that builder, and
 * _build turns its current state into a DataModel.CardDetail.
 */
package com.ixdebex.eq.payment_provision.models;

import util.internal.DefaultConstructorMarker;
import util.internal.Intrinsics;

/**
 * DSL wrapper around {@code DataModel.CardDetail.Builder}.
 */
public final class CardDetailKt {

    public static final CardDetailKt INSTANCE = new CardDetailKt();

    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        /**
         * Shared by every accessor here; setters and clears change it in place, so _build reflects
         * all calls made before it.
         */
        private final DataModel.CardDetail.Builder _builder;

        /**
         * Synthetic constructor used by {@link Companion#_create}.
         */
        public Dsl(DataModel.CardDetail.Builder _builder, DefaultConstructorMarker marker) {
            this(_builder);
        }

        public final String getPanSuffix() {
            String value = _builder.getPanSuffix();
            // Fails fast with an exception if the builder ever returns null, so the method never
            // hands back null.
            Intrinsics.checkNotNullExpressionValue(value, "_builder.getPanSuffix()");
            return value;
        }

        public final void setPanSuffix(String value) {
            // A null value is rejected here before it reaches the builder; use clearPanSuffix to
            // reset the field instead.
            Intrinsics.checkNotNullParameter(value, "value");
            _builder.setPanSuffix(value);
        }

        public final void clearPanSuffix() {
            _builder.clearPanSuffix();
        }

        /**
         * Tells an unset field apart from one holding a default value, which the getter's result
         * alone does not show.
         */
        public final boolean hasDigitizationDetails() {
            return _builder.hasDigitizationDetails();
        }

        public final DataModel.DigitizationDetails getDigitizationDetails() {
            DataModel.DigitizationDetails value = _builder.getDigitizationDetails();
            Intrinsics.checkNotNullExpressionValue(value, "_builder.getDigitizationDetails()");
            return value;
        }

        public final void setDigitizationDetails(DataModel.DigitizationDetails value) {
            Intrinsics.checkNotNullParameter(value, "value");
            _builder.setDigitizationDetails(value);
        }

        public final void clearDigitizationDetails() {
            _builder.clearDigitizationDetails();
        }

        public final DataModel.CardDetail _build() {
            DataModel.CardDetail build = _builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return build;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final Dsl _create(DataModel.CardDetail.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder, null);
            }

            private Companion() {
            }
        }

        private Dsl(DataModel.CardDetail.Builder _builder) {
            this._builder = _builder;
        }
    }

    private CardDetailKt() {
    }
}

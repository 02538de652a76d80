/*
 * Wraps a DigitizeCardRequest builder so a caller's block can edit its nested CardInfo message and
 * its locale string before the request is built. A Dsl comes only from Dsl.Companion._create and
 * forwards every call to the builder it was given.
 */
package com.ixdebex.eq.myedenred.epay.model;

public final class DigitizeCardRequestKt {
    public static final DigitizeCardRequestKt INSTANCE = new DigitizeCardRequestKt();

    private DigitizeCardRequestKt() {}

    public static final class Dsl {
        public static final Companion Companion = new Companion();
        private final FlutterChannelModel.DigitizeCardRequest.Builder _builder;

        public final FlutterChannelModel.DigitizeCardRequest _build() {
            return _builder.build();
        }

        public final void clearCardInfo() {
            _builder.clearCardInfo();
        }

        public final void clearLocale() {
            _builder.clearLocale();
        }

        /**
         * This result alone cannot tell an unset card info from a set one. Use hasCardInfo for
         * that, or DigitizeCardRequestKtKt.getCardInfoOrNull, which checks both.
         */
        public final FlutterChannelModel.CardInfo getCardInfo() {
            return _builder.getCardInfo();
        }

        public final String getLocale() {
            return _builder.getLocale();
        }

        public final boolean hasCardInfo() {
            return _builder.hasCardInfo();
        }

        /**
         * Replaces the whole nested message; a CardInfo from CardInfoKtKt._initializecardInfo or
         * copy can be passed here.
         */
        public final void setCardInfo(FlutterChannelModel.CardInfo value) {
            _builder.setCardInfo(value);
        }

        public final void setLocale(String value) {
            _builder.setLocale(value);
        }

        private Dsl(FlutterChannelModel.DigitizeCardRequest.Builder builder) {
            _builder = builder;
        }

        public static final class Companion {
            public final Dsl _create(FlutterChannelModel.DigitizeCardRequest.Builder builder) {
                return new Dsl(builder);
            }

            private Companion() {}
        }
    }
}

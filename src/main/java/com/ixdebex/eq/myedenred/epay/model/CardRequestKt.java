/*
 * Wraps a CardRequest builder so a caller's block can read, set and clear the request's single
 * card id field before the request is built. A Dsl comes only from Dsl.Companion._create and
 * forwards each call to the builder it was given.
 */
package com.ixdebex.eq.myedenred.epay.model;

public final class CardRequestKt {
    public static final CardRequestKt INSTANCE = new CardRequestKt();

    private CardRequestKt() {}

    public static final class Dsl {
        public static final Companion Companion = new Companion();
        private final FlutterChannelModel.CardRequest.Builder _builder;

        /**
         * Uses whatever card id the builder holds when called, including one cleared back to its
         * default.
         */
        public final FlutterChannelModel.CardRequest _build() {
            return _builder.build();
        }

        public final void clearCardId() {
            _builder.clearCardId();
        }

        public final String getCardId() {
            return _builder.getCardId();
        }

        public final void setCardId(String value) {
            _builder.setCardId(value);
        }

        private Dsl(FlutterChannelModel.CardRequest.Builder builder) {
            _builder = builder;
        }

        public static final class Companion {
            public final Dsl _create(FlutterChannelModel.CardRequest.Builder builder) {
                return new Dsl(builder);
            }

            private Companion() {}
        }
    }
}

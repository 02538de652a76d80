/*
 * Wraps an UpdateCardInfoRequest builder so a caller's block can edit the request's card id string
 * and its nested CardInfo message before building it. A Dsl comes only from Dsl.Companion._create
 * and forwards every call to the builder it was given.
 */
package com.ixdebex.eq.myedenred.epay.model;

public final class UpdateCardInfoRequestKt {
    public static final UpdateCardInfoRequestKt INSTANCE = new UpdateCardInfoRequestKt();

    private UpdateCardInfoRequestKt() {}

    public static final class Dsl {
        public static final Companion Companion = new Companion();
        private final FlutterChannelModel.UpdateCardInfoRequest.Builder _builder;

        public final FlutterChannelModel.UpdateCardInfoRequest _build() {
            return _builder.build();
        }

        public final void clearCardId() {
            _builder.clearCardId();
        }

        public final void clearCardInfo() {
            _builder.clearCardInfo();
        }

        public final String getCardId() {
            return _builder.getCardId();
        }

        /**
         * This result cannot tell an unset card info from a set one; hasCardInfo can.
         */
        public final FlutterChannelModel.CardInfo getCardInfo() {
            return _builder.getCardInfo();
        }

        public final boolean hasCardInfo() {
            return _builder.hasCardInfo();
        }

        public final void setCardId(String value) {
            _builder.setCardId(value);
        }

        /**
         * Replaces the whole nested CardInfo; to change one field of it, pass CardInfoKtKt.copy of
         * the current value.
         */
        public final void setCardInfo(FlutterChannelModel.CardInfo value) {
            _builder.setCardInfo(value);
        }

        /**
         * Private, so Companion._create is the only way to build a Dsl.
         */
        private Dsl(FlutterChannelModel.UpdateCardInfoRequest.Builder builder) {
            _builder = builder;
        }

        public static final class Companion {
            public final Dsl _create(FlutterChannelModel.UpdateCardInfoRequest.Builder builder) {
                return new Dsl(builder);
            }

            private Companion() {}
        }
    }
}

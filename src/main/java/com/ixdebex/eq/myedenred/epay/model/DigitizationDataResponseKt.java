/*
 * Wraps a DigitizationDataResponse builder so a caller's block can get, set and clear its two
 * string fields, authentication data and encrypted pass data, before the response is built. A Dsl
 * comes only from Dsl.Companion._create and forwards each call to the builder it holds.
 */
package com.ixdebex.eq.myedenred.epay.model;

public final class DigitizationDataResponseKt {
    public static final DigitizationDataResponseKt INSTANCE = new DigitizationDataResponseKt();

    private DigitizationDataResponseKt() {}

    public static final class Dsl {
        public static final Companion Companion = new Companion();
        /**
         * Shared with whoever created it; every getter, setter and clear below acts on this
         * builder.
         */
        private final FlutterChannelModel.DigitizationDataResponse.Builder _builder;

        public final FlutterChannelModel.DigitizationDataResponse _build() {
            return _builder.build();
        }

        /**
         * Returns the field to its default, which getAuthenticationData then reports.
         */
        public final void clearAuthenticationData() {
            _builder.clearAuthenticationData();
        }

        /**
         * Same as clearAuthenticationData, for the encrypted pass data field.
         */
        public final void clearEncryptedPassData() {
            _builder.clearEncryptedPassData();
        }

        public final String getAuthenticationData() {
            return _builder.getAuthenticationData();
        }

        public final String getEncryptedPassData() {
            return _builder.getEncryptedPassData();
        }

        public final void setAuthenticationData(String value) {
            _builder.setAuthenticationData(value);
        }

        public final void setEncryptedPassData(String value) {
            _builder.setEncryptedPassData(value);
        }

        /**
         * Private, so Companion._create is the only way to build a Dsl.
         */
        private Dsl(FlutterChannelModel.DigitizationDataResponse.Builder builder) {
            _builder = builder;
        }

        public static final class Companion {
            public final Dsl _create(FlutterChannelModel.DigitizationDataResponse.Builder builder) {
                return new Dsl(builder);
            }

            private Companion() {}
        }
    }
}

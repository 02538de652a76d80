/*
 * Lets a caller's block read, set, clear and presence-check the six CardInfo fields through a thin
 * wrapper, then build a CardInfo from the result. The outer class holds only one shared instance
 * and the nested Dsl. A Dsl is made solely through Dsl.Companion._create, which binds it to a
 * builder the caller supplies. Every accessor forwards to that one builder, so edits pile up there
 * until _build turns them into a message.
 */
package com.ixdebex.eq.myedenred.epay.model;

public final class CardInfoKt {
    /**
     * Single shared instance; the private constructor below keeps it the only one.
     */
    public static final CardInfoKt INSTANCE = new CardInfoKt();

    private CardInfoKt() {}

    public static final class Dsl {
        public static final Companion Companion = new Companion();
        /**
         * The one builder all methods read and write. It is passed in rather than created here, so
         * the code that made it works on the same edits.
         */
        private final FlutterChannelModel.CardInfo.Builder _builder;

        /**
         * Builds from the builder's state at this moment, so every set and clear made before the
         * call is included.
         */
        public final FlutterChannelModel.CardInfo _build() {
            return _builder.build();
        }

        public final void clearCardColor() {
            _builder.clearCardColor();
        }

        public final void clearCardHolderName() {
            _builder.clearCardHolderName();
        }

        public final void clearCardReference() {
            _builder.clearCardReference();
        }

        public final void clearEmployerName() {
            _builder.clearEmployerName();
        }

        public final void clearIsVirtual() {
            _builder.clearIsVirtual();
        }

        public final void clearProductName() {
            _builder.clearProductName();
        }

        public final String getCardColor() {
            return _builder.getCardColor();
        }

        public final String getCardHolderName() {
            return _builder.getCardHolderName();
        }

        public final String getCardReference() {
            return _builder.getCardReference();
        }

        public final String getEmployerName() {
            return _builder.getEmployerName();
        }

        public final boolean getIsVirtual() {
            return _builder.getIsVirtual();
        }

        public final String getProductName() {
            return _builder.getProductName();
        }

        /**
         * Only holder name, employer name and product name have presence checks here; card color,
         * card reference and the virtual flag can be read only through their getters.
         */
        public final boolean hasCardHolderName() {
            return _builder.hasCardHolderName();
        }

        public final boolean hasEmployerName() {
            return _builder.hasEmployerName();
        }

        public final boolean hasProductName() {
            return _builder.hasProductName();
        }

        public final void setCardColor(String value) {
            _builder.setCardColor(value);
        }

        public final void setCardHolderName(String value) {
            _builder.setCardHolderName(value);
        }

        public final void setCardReference(String value) {
            _builder.setCardReference(value);
        }

        public final void setEmployerName(String value) {
            _builder.setEmployerName(value);
        }

        public final void setIsVirtual(boolean value) {
            _builder.setIsVirtual(value);
        }

        public final void setProductName(String value) {
            _builder.setProductName(value);
        }

        /**
         * Private, so Companion._create is the only way to get a Dsl.
         */
        private Dsl(FlutterChannelModel.CardInfo.Builder builder) {
            _builder = builder;
        }

        /**
         * Reached only through the static Companion field, since its constructor is private.
         */
        public static final class Companion {
            public final Dsl _create(FlutterChannelModel.CardInfo.Builder builder) {
                return new Dsl(builder);
            }

            private Companion() {}
        }
    }
}

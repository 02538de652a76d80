/*
 * Wraps a card-digitization request builder so a configuring block can read, set and clear a
 * nonce, a nonce signature, a repeated list of certificate strings and a wallet field, then build
 * the request. All accessors forward to the single builder held by the Dsl, and _build produces a
 * DataModel.CardDigitizationRequest from whatever state that builder has at that moment. The list
 * methods take a DslList receiver so they read as operations on the list, but they apply their
 * changes to the builder.
 */
package com.ixdebex.eq.payment_provision.models;

import util.dsl.DslList;
import util.dsl.DslProxy;
import util.internal.DefaultConstructorMarker;
import util.internal.Intrinsics;
import util.protobuf.ProtocolStringList;

/**
 * DSL wrapper around {@code DataModel.CardDigitizationRequest.Builder}.
 */
public final class CardDigitizationRequestKt {

    public static final CardDigitizationRequestKt INSTANCE = new CardDigitizationRequestKt();

    public static final class Dsl {
        /**
         * Created once with a null marker; its _create is the factory that the KtKt helpers call.
         */
        public static final Companion Companion = new Companion(null);
        /**
         * Every accessor in this class reads or writes this builder, so calls made on the Dsl
         * accumulate here until _build.
         */
        private final DataModel.CardDigitizationRequest.Builder _builder;

        /**
         * Synthetic constructor used by {@link Companion#_create}.
         */
        public Dsl(DataModel.CardDigitizationRequest.Builder _builder, DefaultConstructorMarker marker) {
            this(_builder);
        }

        public final String getNonce() {
            String value = _builder.getNonce();
            Intrinsics.checkNotNullExpressionValue(value, "_builder.getNonce()");
            return value;
        }

        public final void setNonce(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // Null is refused before the builder sees it; clearNonce is the way to reset the
            // field.
            _builder.setNonce(value);
        }

        public final void clearNonce() {
            _builder.clearNonce();
        }

        public final String getNonceSignature() {
            String value = _builder.getNonceSignature();
            Intrinsics.checkNotNullExpressionValue(value, "_builder.getNonceSignature()");
            return value;
        }

        public final void setNonceSignature(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            _builder.setNonceSignature(value);
        }

        public final void clearNonceSignature() {
            _builder.clearNonceSignature();
        }

        /**
         * Marker type for the wspCertificates list; never instantiated.
         */
        public static final class WspCertificatesProxy extends DslProxy {
            private WspCertificatesProxy() {
            }
        }

        /**
         * Each call wraps the builder's current certificate list in a new DslList.
         */
        public final DslList getWspCertificates() {
            ProtocolStringList wspCertificatesList = _builder.getWspCertificatesList();
            Intrinsics.checkNotNullExpressionValue(wspCertificatesList, "_builder.getWspCertificatesList()");
            return new DslList(wspCertificatesList);
        }

        /**
         * The list argument is only checked for null; value is appended through the builder.
         */
        public final void addWspCertificates(DslList list, String value) {
            Intrinsics.checkNotNullParameter(list, "<this>");
            Intrinsics.checkNotNullParameter(value, "value");
            _builder.addWspCertificates(value);
        }

        public final void addAllWspCertificates(DslList list, Iterable values) {
            Intrinsics.checkNotNullParameter(list, "<this>");
            Intrinsics.checkNotNullParameter(values, "values");
            _builder.addAllWspCertificates(values);
        }

        /**
         * Same effect as addWspCertificates, and plusAssignAllWspCertificates likewise forwards to
         * addAllWspCertificates.
         */
        public final void plusAssignWspCertificates(DslList list, String value) {
            Intrinsics.checkNotNullParameter(list, "<this>");
            Intrinsics.checkNotNullParameter(value, "value");
            addWspCertificates(list, value);
        }

        public final void plusAssignAllWspCertificates(DslList list, Iterable<String> values) {
            Intrinsics.checkNotNullParameter(list, "<this>");
            Intrinsics.checkNotNullParameter(values, "values");
            addAllWspCertificates(list, values);
        }

        /**
         * Writes value at position index of the builder's list rather than appending.
         */
        public final void setWspCertificates(DslList list, int index, String value) {
            Intrinsics.checkNotNullParameter(list, "<this>");
            Intrinsics.checkNotNullParameter(value, "value");
            _builder.setWspCertificates(index, value);
        }

        /**
         * Removes every certificate, not just one; the list argument is only null-checked.
         */
        public final void clearWspCertificates(DslList list) {
            Intrinsics.checkNotNullParameter(list, "<this>");
            _builder.clearWspCertificates();
        }

        public final void clearWallet() {
            _builder.clearWallet();
        }

        /**
         * The wallet field has two views over the same builder state, this numeric value and the
         * ContactLessPayment returned by getWallet; setting either changes what both report.
         */
        public final int getWalletValue() {
            return _builder.getWalletValue();
        }

        public final void setWalletValue(int value) {
            _builder.setWalletValue(value);
        }

        public final DataModel.ContactLessPayment getWallet() {
            DataModel.ContactLessPayment wallet = _builder.getWallet();
            Intrinsics.checkNotNullExpressionValue(wallet, "_builder.getWallet()");
            return wallet;
        }

        public final void setWallet(DataModel.ContactLessPayment value) {
            Intrinsics.checkNotNullParameter(value, "value");
            _builder.setWallet(value);
        }

        /**
         * Builds from the builder's current state; calling it again after more changes gives a
         * request that includes them.
         */
        public final DataModel.CardDigitizationRequest _build() {
            DataModel.CardDigitizationRequest build = _builder.build();
            Intrinsics.checkNotNullExpressionValue(build, "_builder.build()");
            return build;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final Dsl _create(DataModel.CardDigitizationRequest.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                return new Dsl(builder, null);
            }

            private Companion() {
            }
        }

        private Dsl(DataModel.CardDigitizationRequest.Builder _builder) {
            this._builder = _builder;
        }
    }

    private CardDigitizationRequestKt() {
    }
}

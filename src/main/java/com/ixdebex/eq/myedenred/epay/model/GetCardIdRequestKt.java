/*
 * Wraps a GetCardIdRequest protobuf builder for a caller's block, covering a repeated list of dpan
 * id strings and a single pan suffix string. The list methods take a DslList tagged with
 * DpanIdsProxy, in the style of the protobuf Kotlin DSL, but every change goes straight to the
 * builder.
 */
package com.ixdebex.eq.myedenred.epay.model;

import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.kotlin.DslList;
import com.google.protobuf.kotlin.DslProxy;

public final class GetCardIdRequestKt {
    public static final GetCardIdRequestKt INSTANCE = new GetCardIdRequestKt();

    private GetCardIdRequestKt() {}

    public static final class Dsl {
        public static final Companion Companion = new Companion();
        private final FlutterChannelModel.GetCardIdRequest.Builder _builder;

        public final FlutterChannelModel.GetCardIdRequest _build() {
            return _builder.build();
        }

        /**
         * The list argument is not read. Values are appended to the builder's repeated field in
         * iteration order.
         */
        public final void addAllDpanIds(DslList<String, DpanIdsProxy> list, Iterable values) {
            _builder.addAllDpanIds(values);
        }

        public final void addDpanIds(DslList<String, DpanIdsProxy> list, String value) {
            _builder.addDpanIds(value);
        }

        /**
         * Empties the whole dpan id list; the list argument is not read.
         */
        public final void clearDpanIds(DslList<String, DpanIdsProxy> list) {
            _builder.clearDpanIds();
        }

        public final void clearPanSuffix() {
            _builder.clearPanSuffix();
        }

        /**
         * Each call wraps the builder's current id list in a new DslList.
         */
        public final DslList<String, DpanIdsProxy> getDpanIds() {
            ProtocolStringList dpanIdsList = _builder.getDpanIdsList();
            return new DslList<>(dpanIdsList);
        }

        public final String getPanSuffix() {
            return _builder.getPanSuffix();
        }

        /**
         * Has the same effect as addAllDpanIds.
         */
        public final void plusAssignAllDpanIds(DslList<String, DpanIdsProxy> list, Iterable<String> values) {
            addAllDpanIds(list, values);
        }

        /**
         * Has the same effect as addDpanIds. Adding "a" and then "b" gives ["a","b"].
         */
        public final void plusAssignDpanIds(DslList<String, DpanIdsProxy> list, String value) {
            addDpanIds(list, value);
        }

        /**
         * The index must name an existing element. With ["a","b"], setDpanIds(list, 1, "c") gives
         * ["a","c"].
         */
        public final void setDpanIds(DslList<String, DpanIdsProxy> list, int index, String value) {
            _builder.setDpanIds(index, value);
        }

        public final void setPanSuffix(String value) {
            _builder.setPanSuffix(value);
        }

        private Dsl(FlutterChannelModel.GetCardIdRequest.Builder builder) {
            _builder = builder;
        }

        /**
         * Never created here because its constructor is private; it serves only as the type tag in
         * DslList<String, DpanIdsProxy>.
         */
        public static final class DpanIdsProxy extends DslProxy {
            private DpanIdsProxy() {}
        }

        public static final class Companion {
            public final Dsl _create(FlutterChannelModel.GetCardIdRequest.Builder builder) {
                return new Dsl(builder);
            }

            private Companion() {}
        }
    }
}

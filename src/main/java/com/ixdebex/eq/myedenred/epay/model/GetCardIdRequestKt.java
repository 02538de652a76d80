package com.ixdebex.eq.myedenred.epay.model;

import util.cf.StringList;
import util.df.DpanIdsList;
import util.df.DslProxy;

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
         * The list argument is never read. Values are appended to this Dsl's builder in order,
         * after any ids already there.
         */
        public final void addAllDpanIds(DpanIdsList list, Iterable values) {
            _builder.addAllDpanIds(values);
        }

        public final void addDpanIds(DpanIdsList list, String value) {
            _builder.addDpanIds(value);
        }

        public final void clearDpanIds(DpanIdsList list) {
            _builder.clearDpanIds();
        }

        public final void clearPanSuffix() {
            _builder.clearPanSuffix();
        }

        /**
         * Wraps the builder's current id list in a new DpanIdsList on every call.
         */
        public final DpanIdsList getDpanIds() {
            StringList dpanIdsList = _builder.getDpanIdsList();
            return new DpanIdsList(dpanIdsList);
        }

        public final String getPanSuffix() {
            return _builder.getPanSuffix();
        }

        /**
         * These are the += operator forms, which delegate to the add methods above.
         */
        public final void plusAssignAllDpanIds(DpanIdsList list, Iterable<String> values) {
            addAllDpanIds(list, values);
        }

        public final void plusAssignDpanIds(DpanIdsList list, String value) {
            addDpanIds(list, value);
        }

        /**
         * Replaces the id at index rather than inserting one, so index must refer to an existing
         * entry.
         */
        public final void setDpanIds(DpanIdsList list, int index, String value) {
            _builder.setDpanIds(index, value);
        }

        public final void setPanSuffix(String value) {
            _builder.setPanSuffix(value);
        }

        private Dsl(FlutterChannelModel.GetCardIdRequest.Builder builder) {
            _builder = builder;
        }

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

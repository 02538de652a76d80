package io.flutter.plugins.localauth;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black_text = 2131099683;
        public static final int grey_text = 2131099773;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int huge_text_size = 2131165453;
        public static final int medium_text_size = 2131165885;
    }

    public static final class id {
        private id() {
        }

        public static final int fingerprint_required;
        public static final int go_to_setting_description;

        static {
            fingerprint_required = 2131362107;
            go_to_setting_description = 2131362124;
        }
    }

    public static final class layout {
        private layout() {
        }

        public static final int go_to_setting;

        static {
            go_to_setting = 2131558488;
        }
    }

    public static final class style {
        private style() {
        }

        public static final int AlertDialogCustom;

        static {
            AlertDialogCustom = 2131951618;
        }
    }
}

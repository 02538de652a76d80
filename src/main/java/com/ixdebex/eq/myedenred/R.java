package com.ixdebex.eq.myedenred;

public final class R {
    private R() {}

    public static final class array {
        public static final int allowedHosts = 0x7f140000;
    }
    public static final class attr {
        
        
        public static final int highlighted_style = 0x7f040242;
        
        
        public static final int isModern = 0x7f04026e;
        
        
        public static final int paddingLogoRight = 0x7f0403b2;
        
        
        public static final int paddingTextLeft = 0x7f0403b6;
        
        
        public static final int paddingVertical = 0x7f0403b9;
        
        
        public static final int state_highlighted = 0x7f04045c;

        private attr() {}
    }

    public static final class color {
        
        
        public static final int background_color = 0x7f06001d;
        
        
        public static final int black_white = 0x7f060024;
        
        
        public static final int colorAccent = 0x7f060037;
        
        
        public static final int colorPrimary = 0x7f060038;
        
        
        public static final int colorPrimaryDark = 0x7f060039;
        
        
        public static final int ixdebex_pay_card_default_bottom_color = 0x7f06006f;
        
        
        public static final int ixdebex_pay_card_default_color = 0x7f060070;
        
        
        public static final int ixdebex_pay_digitized_card_status_active = 0x7f060071;
        
        
        public static final int ixdebex_pay_digitized_card_status_retired = 0x7f060072;
        
        
        public static final int ixdebex_pay_digitized_card_status_suspended = 0x7f060073;
        
        
        public static final int ixdebex_pay_digitized_card_status_unknown = 0x7f060074;
        
        
        public static final int ixdebex_pay_failed_authentication_text_color = 0x7f060075;
        
        
        public static final int ixdebex_pay_ticket_default_color = 0x7f060076;
        
        
        public static final int gray_400 = 0x7f06007b;
        
        
        public static final int gray_600 = 0x7f06007c;
        
        
        public static final int ic_launcher_background = 0x7f060080;
        
        
        public static final int ic_scroll_button_background = 0x7f060081;
        
        
        public static final int light_blue_400 = 0x7f060082;
        
        
        public static final int light_blue_600 = 0x7f060083;
        
        
        public static final int light_gray_97_quaternary = 0x7f060084;
        
        
        public static final int primary_black_1000 = 0x7f060316;
        
        
        public static final int primary_black_400 = 0x7f060317;
        
        
        public static final int primary_black_50_quaternary = 0x7f060318;
        
        
        public static final int primary_black_600 = 0x7f060319;
        
        
        public static final int primary_black_800 = 0x7f06031a;
        
        
        public static final int primary_button_background_color = 0x7f06031b;
        
        
        public static final int primary_dark_mode_background = 0x7f06031e;
        
        
        public static final int primary_dark_mode_background_upper_tone = 0x7f06031f;
        
        
        public static final int primary_ixdeBex_1000 = 0x7f060320;
        
        
        public static final int primary_white_1000 = 0x7f060327;
        
        
        public static final int white_black = 0x7f060339;

        private color() {}
    }

    public static final class dimen {
        
        
        public static final int ixdebex_button_corner_radius = 0x7f070092;
        
        
        public static final int ixdebex_button_height = 0x7f070093;
        
        
        public static final int ixdebex_button_margin = 0x7f070094;
        
        
        public static final int ixdebex_button_margin_top = 0x7f070095;
        
        
        public static final int ixdebex_button_padding_horizontal = 0x7f070096;
        
        
        public static final int ixdebex_button_stroke_border_width = 0x7f070097;
        
        
        public static final int ixdebex_button_text_size = 0x7f070098;
        
        
        public static final int ixdebex_button_width = 0x7f070099;
        
        
        public static final int ixdebex_pay_action_button_horizontal_margin = 0x7f07009a;
        
        
        public static final int ixdebex_pay_action_button_vertical_margin = 0x7f07009b;
        
        
        public static final int ixdebex_pay_btn_margin_bottom = 0x7f07009c;
        
        
        public static final int ixdebex_pay_card_height = 0x7f07009d;
        
        
        public static final int ixdebex_pay_card_info_container_height = 0x7f07009e;
        
        
        public static final int ixdebex_pay_card_info_container_layout_radius = 0x7f07009f;
        
        
        public static final int ixdebex_pay_card_info_container_margin_top = 0x7f0700a0;
        
        
        public static final int ixdebex_pay_card_info_container_padding_bottom = 0x7f0700a1;
        
        
        public static final int ixdebex_pay_card_info_container_padding_end = 0x7f0700a2;
        
        
        public static final int ixdebex_pay_card_info_container_padding_start = 0x7f0700a3;
        
        
        public static final int ixdebex_pay_card_info_container_padding_top = 0x7f0700a4;
        
        
        public static final int ixdebex_pay_card_layout_margin = 0x7f0700a5;
        
        
        public static final int ixdebex_pay_card_mastercard_logo_height = 0x7f0700a6;
        
        
        public static final int ixdebex_pay_card_mastercard_logo_margin_top = 0x7f0700a7;
        
        
        public static final int ixdebex_pay_card_mastercard_logo_width = 0x7f0700a8;
        
        
        public static final int ixdebex_pay_card_nfc_imageview_end = 0x7f0700a9;
        
        
        public static final int ixdebex_pay_card_nfc_imageview_height = 0x7f0700aa;
        
        
        public static final int ixdebex_pay_card_nfc_imageview_margin_top = 0x7f0700ab;
        
        
        public static final int ixdebex_pay_card_nfc_imageview_width = 0x7f0700ac;
        
        
        public static final int ixdebex_pay_card_product_imageview_height = 0x7f0700ad;
        
        
        public static final int ixdebex_pay_card_product_imageview_width = 0x7f0700ae;
        
        
        public static final int ixdebex_pay_card_product_layout_height = 0x7f0700af;
        
        
        public static final int ixdebex_pay_card_product_layout_margin_end = 0x7f0700b0;
        
        
        public static final int ixdebex_pay_card_product_layout_margin_start = 0x7f0700b1;
        
        
        public static final int ixdebex_pay_card_product_layout_margin_top = 0x7f0700b2;
        
        
        public static final int ixdebex_pay_card_product_textview_line_spacing_extra = 0x7f0700b3;
        
        
        public static final int ixdebex_pay_card_product_textview_margin_end = 0x7f0700b4;
        
        
        public static final int ixdebex_pay_card_product_textview_margin_top = 0x7f0700b5;
        
        
        public static final int ixdebex_pay_card_status_dot_height = 0x7f0700b6;
        
        
        public static final int ixdebex_pay_card_status_dot_margin_left = 0x7f0700b7;
        
        
        public static final int ixdebex_pay_card_status_dot_margin_top = 0x7f0700b8;
        
        
        public static final int ixdebex_pay_card_status_dot_width = 0x7f0700b9;
        
        
        public static final int ixdebex_pay_card_status_padding_left = 0x7f0700ba;
        
        
        public static final int ixdebex_pay_card_status_padding_right = 0x7f0700bb;
        
        
        public static final int ixdebex_pay_card_text_title = 0x7f0700bc;
        
        
        public static final int ixdebex_pay_card_text_title_description = 0x7f0700bd;
        
        
        public static final int ixdebex_pay_card_transaction_move_closer_to_the_reader_margin_bottom = 0x7f0700be;
        
        
        public static final int ixdebex_pay_card_virtual_textview_margin_start = 0x7f0700bf;
        
        
        public static final int ixdebex_pay_card_virtual_textview_margin_top = 0x7f0700c0;
        
        
        public static final int ixdebex_pay_card_virtual_textview_padding = 0x7f0700c1;
        
        
        public static final int ixdebex_pay_card_width = 0x7f0700c2;
        
        
        public static final int ixdebex_pay_default_payment_button_auto_size_max_text_size = 0x7f0700c3;
        
        
        public static final int ixdebex_pay_default_payment_button_auto_size_min_text_size = 0x7f0700c4;
        
        
        public static final int ixdebex_pay_default_payment_button_auto_size_step_granularity = 0x7f0700c5;
        
        
        public static final int ixdebex_pay_default_payment_buttons_margin_bottom = 0x7f0700c6;
        
        
        public static final int ixdebex_pay_default_payment_buttons_margin_left = 0x7f0700c7;
        
        
        public static final int ixdebex_pay_default_payment_buttons_margin_right = 0x7f0700c8;
        
        
        public static final int ixdebex_pay_default_payment_buttons_margin_top = 0x7f0700c9;
        
        
        public static final int ixdebex_pay_default_payment_image_margin_top = 0x7f0700ca;
        
        
        public static final int ixdebex_pay_default_payment_image_percentage_height = 0x7f0700cb;
        
        
        public static final int ixdebex_pay_default_payment_no_button_margin_right = 0x7f0700cc;
        
        
        public static final int ixdebex_pay_default_payment_text_horizontal_margin = 0x7f0700cd;
        
        
        public static final int ixdebex_pay_default_payment_text_margin_top = 0x7f0700ce;
        
        
        public static final int ixdebex_pay_delete_card_height = 0x7f0700cf;
        
        
        public static final int ixdebex_pay_delete_card_width = 0x7f0700d0;
        
        
        public static final int ixdebex_pay_digitization_process_animation_view_height = 0x7f0700d1;
        
        
        public static final int ixdebex_pay_digitization_process_text_horizontal_margin = 0x7f0700d2;
        
        
        public static final int ixdebex_pay_digitization_process_text_line_spacing_extra = 0x7f0700d3;
        
        
        public static final int ixdebex_pay_digitization_process_text_vertical_margin = 0x7f0700d4;
        
        
        public static final int ixdebex_pay_digitization_welcome_content_horizontal_margin = 0x7f0700d5;
        
        
        public static final int ixdebex_pay_error_payment_image_margin = 0x7f0700d6;
        
        
        public static final int ixdebex_pay_error_payment_text_margin = 0x7f0700d7;
        
        
        public static final int ixdebex_pay_error_screen_margin_top_extra = 0x7f0700d8;
        
        
        public static final int ixdebex_pay_error_text_margin_top = 0x7f0700d9;
        
        
        public static final int ixdebex_pay_fingerprint_animation_icon_size = 0x7f0700da;
        
        
        public static final int ixdebex_pay_fingerprint_img_top_margin = 0x7f0700db;
        
        
        public static final int ixdebex_pay_fingerprint_top_margin = 0x7f0700dc;
        
        
        public static final int ixdebex_pay_loading_image_margin = 0x7f0700dd;
        
        
        public static final int ixdebex_pay_logo_height = 0x7f0700de;
        
        
        public static final int ixdebex_pay_logo_width = 0x7f0700df;
        
        
        public static final int ixdebex_pay_mastercard_logo_height = 0x7f0700e0;
        
        
        public static final int ixdebex_pay_mastercard_logo_width = 0x7f0700e1;
        
        
        public static final int ixdebex_pay_no_animation_image = 0x7f0700e2;
        
        
        public static final int ixdebex_pay_no_animation_image_small = 0x7f0700e3;
        
        
        public static final int ixdebex_pay_payment_authentication_message_margin_bottom = 0x7f0700e4;
        
        
        public static final int ixdebex_pay_payment_authentication_message_margin_end = 0x7f0700e5;
        
        
        public static final int ixdebex_pay_payment_authentication_message_margin_start = 0x7f0700e6;
        
        
        public static final int ixdebex_pay_payment_authentication_message_margin_top = 0x7f0700e7;
        
        
        public static final int ixdebex_pay_payment_authentication_retry_btn_margin_bottom = 0x7f0700e8;
        
        
        public static final int ixdebex_pay_payment_authentication_retry_btn_margin_end = 0x7f0700e9;
        
        
        public static final int ixdebex_pay_payment_authentication_retry_btn_margin_start = 0x7f0700ea;
        
        
        public static final int ixdebex_pay_payment_move_closer_animation_margin_bottom = 0x7f0700eb;
        
        
        public static final int ixdebex_pay_payment_receipt_margin_bottom = 0x7f0700ec;
        
        
        public static final int ixdebex_pay_receipt_amount_margin_bottom = 0x7f0700ed;
        
        
        public static final int ixdebex_pay_receipt_amount_margin_sides = 0x7f0700ee;
        
        
        public static final int ixdebex_pay_receipt_height = 0x7f0700ef;
        
        
        public static final int ixdebex_pay_receipt_title_margin_sides = 0x7f0700f0;
        
        
        public static final int ixdebex_pay_receipt_title_margin_top = 0x7f0700f1;
        
        
        public static final int ixdebex_pay_receipt_width = 0x7f0700f2;
        
        
        public static final int ixdebex_pay_remaining_seconds_margin_bottom = 0x7f0700f3;
        
        
        public static final int ixdebex_pay_scroll_button_elevation = 0x7f0700f4;
        
        
        public static final int ixdebex_pay_scroll_button_height = 0x7f0700f5;
        
        
        public static final int ixdebex_pay_scroll_button_width = 0x7f0700f6;
        
        
        public static final int ixdebex_pay_ticket_margin_bottom = 0x7f0700f7;
        
        
        public static final int ixdebex_pay_ticket_text_dot_size = 0x7f0700f8;
        
        
        public static final int ixdebex_pay_ticket_text_euro_size = 0x7f0700f9;
        
        
        public static final int ixdebex_pay_ticket_text_margin = 0x7f0700fa;
        
        
        public static final int ixdebex_pay_ticket_text_size = 0x7f0700fb;
        
        
        public static final int ixdebex_pay_triangle_size = 0x7f0700fc;
        
        
        public static final int ixdebex_toolbar_elevation = 0x7f0700fd;
        
        
        public static final int ixdebex_toolbar_horizontal_margin = 0x7f0700fe;
        
        
        public static final int ixdebex_toolbar_image_height = 0x7f0700ff;
        
        
        public static final int ixdebex_toolbar_image_width = 0x7f070100;
        
        
        public static final int ixdebex_toolbar_text_horizontal_padding = 0x7f070101;
        
        
        public static final int lottie_loader_height = 0x7f070111;
        
        
        public static final int lottie_loader_width = 0x7f070112;
        
        
        public static final int main_page_tab_bar_height = 0x7f070297;

        private dimen() {}
    }

    public static final class drawable {
        
        
        public static final int ixdebex_pay_card_deleting_card_done = 0x7f08009e;
        
        
        public static final int ixdebex_pay_card_deleting_card_something_went_wrong = 0x7f08009f;
        
        
        public static final int ixdebex_pay_card_deleting_card_wallet = 0x7f0800a0;
        
        
        public static final int ixdebex_pay_card_rounded_rectangle_background = 0x7f0800a1;
        
        
        public static final int ixdebex_pay_card_rounded_rectangle_background_bottom = 0x7f0800a2;
        
        
        public static final int ixdebex_pay_card_status_dot = 0x7f0800a3;
        
        
        public static final int ixdebex_pay_digitization_welcome_illustration = 0x7f0800a4;
        
        
        public static final int ixdebex_pay_error_screen_connection_interruption = 0x7f0800a5;
        
        
        public static final int ixdebex_pay_error_screen_no_default_card = 0x7f0800a6;
        
        
        public static final int ixdebex_pay_error_screen_not_default_configured = 0x7f0800a7;
        
        
        public static final int ixdebex_pay_locking_method_illustration = 0x7f0800a8;
        
        
        public static final int ixdebex_pay_nfc_illustration = 0x7f0800a9;
        
        
        public static final int ixdebex_pay_receipt = 0x7f0800aa;
        
        
        public static final int ixdebex_to_pay_ticket_spike_rectangle_background = 0x7f0800ab;
        
        
        public static final int ixdebex_to_pay_ticket_spike_triangle_background = 0x7f0800ac;
        
        
        public static final int ic_close = 0x7f0800bb;
        
        
        public static final int ic_ixdebex_pay_logo_wallet = 0x7f0800bc;
        
        
        public static final int ic_ixdebex_pay_payment_nfc_white = 0x7f0800bd;
        
        
        public static final int ic_launcher_foreground = 0x7f0800bf;
        
        
        public static final int ic_nfc = 0x7f0800c7;
        
        
        public static final int ic_payment = 0x7f0800c8;
        
        
        public static final int ic_payment_failure = 0x7f0800c9;
        
        
        public static final int ic_scroll = 0x7f0800ca;
        
        
        public static final int ic_stat_card = 0x7f0800cc;
        
        
        public static final int launch_background = 0x7f0800ce;
        
        
        public static final int logo_ixdebex = 0x7f0800cf;
        
        
        public static final int logo_ixdebex_pay = 0x7f0800d0;
        
        
        public static final int logo_mastercard = 0x7f0800d1;
        
        
        public static final int primary_button_background = 0x7f08011b;
        
        
        public static final int primary_button_background_reverse = 0x7f08011c;
        
        
        public static final int ripple_rounded_background = 0x7f08011d;
        
        
        public static final int rounded_progress_background = 0x7f08011e;
        
        
        public static final int scroll_button = 0x7f08011f;
        
        
        public static final int secondary_button_background = 0x7f080120;

        private drawable() {}
    }

    public static final class font {
        
        
        public static final int ixdebex = 0x7f090000;
        
        
        public static final int ixdebex_bold = 0x7f090001;
        
        
        public static final int ixdebex_medium = 0x7f090002;
        
        
        public static final int ixdebex_regular = 0x7f090003;
        
        
        public static final int poppins_medium = 0x7f090004;
        
        
        public static final int ubuntu_bold = 0x7f090005;
        
        
        public static final int ubuntu_bolditalic = 0x7f090006;
        
        
        public static final int ubuntu_italic = 0x7f090007;
        
        
        public static final int ubuntu_light = 0x7f090008;
        
        
        public static final int ubuntu_lightitalic = 0x7f090009;
        
        
        public static final int ubuntu_medium = 0x7f09000a;
        
        
        public static final int ubuntu_mediumitalic = 0x7f09000b;
        
        
        public static final int ubuntu_regular = 0x7f09000c;

        private font() {}
    }

    public static final class id {
        
        
        public static final int accept_btn = 0x7f0a000f;
        
        
        public static final int close_btn = 0x7f0a0082;
        
        
        public static final int ixdebex_pay_card_cardholder_textview = 0x7f0a00dd;
        
        
        public static final int ixdebex_pay_card_company_name_textview = 0x7f0a00de;
        
        
        public static final int ixdebex_pay_card_csn_textview = 0x7f0a00df;
        
        
        public static final int ixdebex_pay_card_deletion_confirm_btn = 0x7f0a00e0;
        
        
        public static final int ixdebex_pay_card_deletion_content = 0x7f0a00e1;
        
        
        public static final int ixdebex_pay_card_deletion_error_image_view = 0x7f0a00e2;
        
        
        public static final int ixdebex_pay_card_deletion_error_retry_btn = 0x7f0a00e3;
        
        
        public static final int ixdebex_pay_card_deletion_progress_animation = 0x7f0a00e4;
        
        
        public static final int ixdebex_pay_card_deletion_title = 0x7f0a00e5;
        
        
        public static final int ixdebex_pay_card_deletion_toolbar = 0x7f0a00e6;
        
        
        public static final int ixdebex_pay_card_expiration_date_textview = 0x7f0a00e7;
        
        
        public static final int ixdebex_pay_card_info_container = 0x7f0a00e8;
        
        
        public static final int ixdebex_pay_card_logo_mastercard = 0x7f0a00e9;
        
        
        public static final int ixdebex_pay_card_masked_pan_textview = 0x7f0a00ea;
        
        
        public static final int ixdebex_pay_card_nfc_imageview = 0x7f0a00eb;
        
        
        public static final int ixdebex_pay_card_product_imageview = 0x7f0a00ec;
        
        
        public static final int ixdebex_pay_card_product_layout = 0x7f0a00ed;
        
        
        public static final int ixdebex_pay_card_product_textview = 0x7f0a00ee;
        
        
        public static final int ixdebex_pay_card_root_layout = 0x7f0a00ef;
        
        
        public static final int ixdebex_pay_card_status_and_mastercard_logo_barrier = 0x7f0a00f0;
        
        
        public static final int ixdebex_pay_card_status_color_view = 0x7f0a00f1;
        
        
        public static final int ixdebex_pay_card_status_textview = 0x7f0a00f2;
        
        
        public static final int ixdebex_pay_card_virtual_textview = 0x7f0a00f3;
        
        
        public static final int ixdebex_pay_digitization_card_deletion_confirm_image_view = 0x7f0a00f4;
        
        
        public static final int ixdebex_pay_digitization_card_deletion_done_image_view = 0x7f0a00f5;
        
        
        public static final int ixdebex_pay_digitization_card_deletion_done_title = 0x7f0a00f6;
        
        
        public static final int ixdebex_pay_digitization_has_been_set_as_default_btn_continue = 0x7f0a00f7;
        
        
        public static final int ixdebex_pay_digitization_has_been_set_as_default_image_view = 0x7f0a00f8;
        
        
        public static final int ixdebex_pay_digitization_has_not_been_set_as_default_btn_continue = 0x7f0a00f9;
        
        
        public static final int ixdebex_pay_digitization_has_not_been_set_as_default_btn_phone_settings = 0x7f0a00fa;
        
        
        public static final int ixdebex_pay_digitization_has_not_been_set_as_default_image_view = 0x7f0a00fb;
        
        
        public static final int ixdebex_pay_digitization_locking_method_has_been_set_btn_continue = 0x7f0a00fc;
        
        
        public static final int ixdebex_pay_digitization_locking_method_has_been_set_illustration = 0x7f0a00fd;
        
        
        public static final int ixdebex_pay_digitization_process_animation_view = 0x7f0a00fe;
        
        
        public static final int ixdebex_pay_digitization_process_payment_btn = 0x7f0a00ff;
        
        
        public static final int ixdebex_pay_digitization_process_retry_btn = 0x7f0a0100;
        
        
        public static final int ixdebex_pay_digitization_process_text_description = 0x7f0a0101;
        
        
        public static final int ixdebex_pay_digitization_set_as_default_btn_do_it = 0x7f0a0102;
        
        
        public static final int ixdebex_pay_digitization_set_as_default_btn_not_now = 0x7f0a0103;
        
        
        public static final int ixdebex_pay_digitization_set_as_default_image_view = 0x7f0a0104;
        
        
        public static final int ixdebex_pay_digitization_set_locking_method_btn_phone_settings = 0x7f0a0105;
        
        
        public static final int ixdebex_pay_digitization_set_locking_method_illustration = 0x7f0a0106;
        
        
        public static final int ixdebex_pay_digitization_title = 0x7f0a0107;
        
        
        public static final int ixdebex_pay_digitization_toolbar = 0x7f0a0108;
        
        
        public static final int ixdebex_pay_digitization_welcome_content = 0x7f0a0109;
        
        
        public static final int ixdebex_pay_digitization_welcome_continue_button = 0x7f0a010a;
        
        
        public static final int ixdebex_pay_digitization_welcome_image_view = 0x7f0a010b;
        
        
        public static final int ixdebex_pay_digitization_welcome_logo = 0x7f0a010c;
        
        
        public static final int ixdebex_pay_digitization_welcome_mastercard_logo = 0x7f0a010d;
        
        
        public static final int ixdebex_pay_nfc_settings_activated_btn_continue = 0x7f0a010e;
        
        
        public static final int ixdebex_pay_nfc_settings_activated_illustration = 0x7f0a010f;
        
        
        public static final int ixdebex_pay_nfc_settings_deactivated_btn_settings = 0x7f0a0110;
        
        
        public static final int ixdebex_pay_nfc_settings_deactivated_illustration = 0x7f0a0111;
        
        
        public static final int ixdebex_pay_nfc_settings_title = 0x7f0a0112;
        
        
        public static final int ixdebex_pay_nfc_settings_toolbar = 0x7f0a0113;
        
        
        public static final int ixdebex_pay_payment_animation = 0x7f0a0114;
        
        
        public static final int ixdebex_pay_payment_authentication_animation = 0x7f0a0115;
        
        
        public static final int ixdebex_pay_payment_authentication_message = 0x7f0a0116;
        
        
        public static final int ixdebex_pay_payment_authentication_retry_btn = 0x7f0a0117;
        
        
        public static final int ixdebex_pay_payment_card_visual = 0x7f0a0118;
        
        
        public static final int ixdebex_pay_payment_failure_description_text = 0x7f0a0119;
        
        
        public static final int ixdebex_pay_payment_failure_image = 0x7f0a011a;
        
        
        public static final int ixdebex_pay_payment_failure_remediation_text = 0x7f0a011b;
        
        
        public static final int ixdebex_pay_payment_failure_spacer = 0x7f0a011c;
        
        
        public static final int ixdebex_pay_payment_move_closer_to_the_reader = 0x7f0a011d;
        
        
        public static final int ixdebex_pay_payment_receipt = 0x7f0a011e;
        
        
        public static final int ixdebex_pay_payment_remaining_seconds = 0x7f0a011f;
        
        
        public static final int ixdebex_pay_payment_toolbar = 0x7f0a0120;
        
        
        public static final int ixdebex_pay_receipt_amount_text = 0x7f0a0121;
        
        
        public static final int ixdebex_pay_receipt_layout = 0x7f0a0122;
        
        
        public static final int ixdebex_pay_receipt_title = 0x7f0a0123;
        
        
        public static final int ixdebex_pay_terms_and_conditions_webview = 0x7f0a0124;
        
        
        public static final int fragment_container_view = 0x7f0a0146;
        
        
        public static final int loader_animation = 0x7f0a0179;
        
        
        public static final int scroll_btn = 0x7f0a020c;

        private id() {}
    }

    public static final class layout {
        
        
        public static final int activity_ixdebex_pay_card_deletion = 0x7f0d001c;
        
        
        public static final int activity_ixdebex_pay_digitization = 0x7f0d001d;
        
        
        public static final int activity_ixdebex_pay_nfc_settings = 0x7f0d001e;
        
        
        public static final int activity_payment = 0x7f0d001f;
        
        
        public static final int ixdebex_pay_card = 0x7f0d0040;
        
        
        public static final int ixdebex_pay_receipt = 0x7f0d0041;
        
        
        public static final int fragment_ixdebex_pay_card_deletion_confirm = 0x7f0d0044;
        
        
        public static final int fragment_ixdebex_pay_card_deletion_done = 0x7f0d0045;
        
        
        public static final int fragment_ixdebex_pay_card_deletion_error = 0x7f0d0046;
        
        
        public static final int fragment_ixdebex_pay_card_deletion_progress = 0x7f0d0047;
        
        
        public static final int fragment_ixdebex_pay_connection_interrupted = 0x7f0d0048;
        
        
        public static final int fragment_ixdebex_pay_digitization_has_been_set_as_default = 0x7f0d0049;
        
        
        public static final int fragment_ixdebex_pay_digitization_has_not_been_set_as_default = 0x7f0d004a;
        
        
        public static final int fragment_ixdebex_pay_digitization_locking_method_has_been_set = 0x7f0d004b;
        
        
        public static final int fragment_ixdebex_pay_digitization_process = 0x7f0d004c;
        
        
        public static final int fragment_ixdebex_pay_digitization_set_as_default = 0x7f0d004d;
        
        
        public static final int fragment_ixdebex_pay_digitization_set_locking_method = 0x7f0d004e;
        
        
        public static final int fragment_ixdebex_pay_digitization_welcome = 0x7f0d004f;
        
        
        public static final int fragment_ixdebex_pay_nfc_settings_activated = 0x7f0d0050;
        
        
        public static final int fragment_ixdebex_pay_nfc_settings_deactivated = 0x7f0d0051;
        
        
        public static final int fragment_ixdebex_pay_payment_failed = 0x7f0d0052;
        
        
        public static final int fragment_ixdebex_pay_payment_loading = 0x7f0d0053;
        
        
        public static final int fragment_ixdebex_pay_payment_ready = 0x7f0d0054;
        
        
        public static final int fragment_ixdebex_pay_payment_sent = 0x7f0d0055;
        
        
        public static final int fragment_ixdebex_pay_terms_and_conditions = 0x7f0d0056;
        
        
        public static final int fragment_payment_authentication = 0x7f0d0057;

        private layout() {}
    }

    public static final class mipmap {
        
        
        public static final int ic_launcher = 0x7f0f0000;
        
        
        public static final int ic_launcher_foreground = 0x7f0f0001;
        
        
        public static final int ic_launcher_round = 0x7f0f0002;
        
        
        public static final int ic_notification = 0x7f0f0003;
        
        
        public static final int logo_myedenred = 0x7f0f0004;

        private mipmap() {}
    }

    public static final class raw {
        
        
        public static final int animation_loader = 0x7f110000;
        
        
        public static final int ixdebex_pay_animation_authentication_fingerprint = 0x7f110001;
        
        
        public static final int ixdebex_pay_animation_authentication_fingerprint_error = 0x7f110002;
        
        
        public static final int ixdebex_pay_animation_digitization_completed = 0x7f110003;
        
        
        public static final int ixdebex_pay_animation_digitization_failed = 0x7f110004;
        
        
        public static final int ixdebex_pay_animation_digitization_pending = 0x7f110005;
        
        
        public static final int ixdebex_pay_animation_move_closer = 0x7f110006;
        
        
        public static final int ixdebex_pay_animation_payment_in_progress = 0x7f110007;
        
        
        public static final int ixdebex_pay_animation_payment_sent = 0x7f110008;

        private raw() {}
    }

    public static final class string {
        
        
        public static final int app_name = 0x7f12001d;
        public static final int ccmid_sdk_version = 0x7f1201a0;
        public static final int operation_is_not_supported_by_current_ccmid_server_version = 0x7f1201a1;
        
        
        public static final int authentication_prompt_info_description = 0x7f12001f;
        
        
        public static final int authentication_prompt_info_description_wo_amount = 0x7f120020;
        
        
        public static final int authentication_prompt_info_negative_button_text = 0x7f120021;
        
        
        public static final int authentication_prompt_info_subtitle = 0x7f120022;
        
        
        public static final int authentication_prompt_info_title = 0x7f120023;
        
        
        public static final int authentication_prompt_message_hint_auth_failed = 0x7f120024;
        
        
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120037;
        
        
        public static final int cps_foreground_service_notification_channel_group_name = 0x7f120064;
        
        
        public static final int cps_foreground_service_notification_channel_name = 0x7f120065;
        
        
        public static final int cps_foreground_service_notification_message = 0x7f120066;
        
        
        public static final int cps_foreground_service_notification_title = 0x7f120067;
        
        
        public static final int default_web_client_id = 0x7f120069;
        
        
        public static final int ixdebex_pay_card_deletion_title = 0x7f12006a;
        
        
        public static final int ixdebex_pay_card_expires_on_label = 0x7f12006b;
        
        
        public static final int ixdebex_pay_card_masked_dpan = 0x7f12006c;
        
        
        public static final int ixdebex_pay_card_reference_label = 0x7f12006d;
        
        
        public static final int ixdebex_pay_card_transaction_failed = 0x7f12006e;
        
        
        public static final int ixdebex_pay_card_transaction_failed_info = 0x7f12006f;
        
        
        public static final int ixdebex_pay_card_transaction_failed_info_connection_interrupt_description = 0x7f120070;
        
        
        public static final int ixdebex_pay_card_transaction_failed_info_unable_to_authenticate_description = 0x7f120071;
        
        
        public static final int ixdebex_pay_card_transaction_move_closer_to_the_reader = 0x7f120072;
        
        
        public static final int ixdebex_pay_card_transaction_sent = 0x7f120073;
        
        
        public static final int ixdebex_pay_card_virtual_label = 0x7f120074;
        
        
        public static final int ixdebex_pay_close_btn_description = 0x7f120075;
        
        
        public static final int ixdebex_pay_connection_interrupted = 0x7f120076;
        
        
        public static final int ixdebex_pay_connection_interrupted_btn_go_home = 0x7f120077;
        
        
        public static final int ixdebex_pay_deleting_card = 0x7f120078;
        
        
        public static final int ixdebex_pay_deleting_card_all_done = 0x7f120079;
        
        
        public static final int ixdebex_pay_deleting_card_btn_confirm = 0x7f12007a;
        
        
        public static final int ixdebex_pay_deleting_card_description = 0x7f12007b;
        
        
        public static final int ixdebex_pay_deleting_card_on_progress = 0x7f12007c;
        
        
        public static final int ixdebex_pay_deleting_card_something_went_wrong = 0x7f12007d;
        
        
        public static final int ixdebex_pay_deleting_card_something_went_wrong_btn_retry = 0x7f12007e;
        
        
        public static final int ixdebex_pay_device_not_suitable = 0x7f12007f;
        
        
        public static final int ixdebex_pay_digitization_has_been_set_as_default_btn_continue = 0x7f120080;
        
        
        public static final int ixdebex_pay_digitization_has_been_set_as_default_title = 0x7f120081;
        
        
        public static final int ixdebex_pay_digitization_has_not_been_set_as_default_btn_continue = 0x7f120082;
        
        
        public static final int ixdebex_pay_digitization_has_not_been_set_as_default_btn_phone_settings = 0x7f120083;
        
        
        public static final int ixdebex_pay_digitization_has_not_been_set_as_default_title = 0x7f120084;
        
        
        public static final int ixdebex_pay_digitization_locking_method_has_been_set_btn_continue = 0x7f120085;
        
        
        public static final int ixdebex_pay_digitization_locking_method_has_been_set_illustration_content_description = 0x7f120086;
        
        
        public static final int ixdebex_pay_digitization_locking_method_has_been_set_title = 0x7f120087;
        
        
        public static final int ixdebex_pay_digitization_payment_error = 0x7f120088;
        
        
        public static final int ixdebex_pay_digitization_process_added = 0x7f120089;
        
        
        public static final int ixdebex_pay_digitization_process_error = 0x7f12008a;
        
        
        public static final int ixdebex_pay_digitization_process_page_title = 0x7f12008b;
        
        
        public static final int ixdebex_pay_digitization_process_payment_btn_description = 0x7f12008c;
        
        
        public static final int ixdebex_pay_digitization_process_retry_btn_text = 0x7f12008d;
        
        
        public static final int ixdebex_pay_digitization_process_setting_up_card = 0x7f12008e;
        
        
        public static final int ixdebex_pay_digitization_process_validating = 0x7f12008f;
        
        
        public static final int ixdebex_pay_digitization_process_waiting_for_cps = 0x7f120090;
        
        
        public static final int ixdebex_pay_digitization_set_as_default_btn = 0x7f120091;
        
        
        public static final int ixdebex_pay_digitization_set_as_default_btn_not_now = 0x7f120092;
        
        
        public static final int ixdebex_pay_digitization_set_as_default_title = 0x7f120093;
        
        
        public static final int ixdebex_pay_digitization_set_locking_method_btn_phone_settings = 0x7f120094;
        
        
        public static final int ixdebex_pay_digitization_set_locking_method_illustration_content_description = 0x7f120095;
        
        
        public static final int ixdebex_pay_digitization_set_locking_method_title = 0x7f120096;
        
        
        public static final int ixdebex_pay_digitization_terms_and_condition_accept_btn_text = 0x7f120097;
        
        
        public static final int ixdebex_pay_digitization_terms_and_conditions_page_title = 0x7f120098;
        
        
        public static final int ixdebex_pay_digitization_terms_and_conditions_scroll_button_description = 0x7f120099;
        
        
        public static final int ixdebex_pay_digitization_welcome_ixdebex_pay_content_description = 0x7f12009a;
        
        
        public static final int ixdebex_pay_digitization_welcome_illustration_content_description = 0x7f12009b;
        
        
        public static final int ixdebex_pay_digitization_welcome_mastercard_logo_content_description = 0x7f12009c;
        
        
        public static final int ixdebex_pay_digitization_welcome_page_content = 0x7f12009d;
        
        
        public static final int ixdebex_pay_digitization_welcome_page_continue_btn_text = 0x7f12009e;
        
        
        public static final int ixdebex_pay_digitization_welcome_page_title = 0x7f12009f;
        
        
        public static final int ixdebex_pay_digitized_card_status_active = 0x7f1200a0;
        
        
        public static final int ixdebex_pay_digitized_card_status_retired = 0x7f1200a1;
        
        
        public static final int ixdebex_pay_digitized_card_status_suspended = 0x7f1200a2;
        
        
        public static final int ixdebex_pay_digitized_card_status_unknown = 0x7f1200a3;
        
        
        public static final int ixdebex_pay_error_secure_lock_not_presented = 0x7f1200a4;
        
        
        public static final int ixdebex_pay_finish_locking_method = 0x7f1200a5;
        
        
        public static final int ixdebex_pay_nfc_settings_activated_btn_continue = 0x7f1200a6;
        
        
        public static final int ixdebex_pay_nfc_settings_activated_title = 0x7f1200a7;
        
        
        public static final int ixdebex_pay_nfc_settings_deactivated_btn_settings = 0x7f1200a8;
        
        
        public static final int ixdebex_pay_nfc_settings_deactivated_title = 0x7f1200a9;
        
        
        public static final int ixdebex_pay_nfc_settings_illustration_content_description = 0x7f1200aa;
        
        
        public static final int ixdebex_pay_nfc_settings_title = 0x7f1200ab;
        
        
        public static final int ixdebex_pay_no_card_default = 0x7f1200ac;
        
        
        public static final int ixdebex_pay_no_card_default_btn_go_to_home = 0x7f1200ad;
        
        
        public static final int ixdebex_pay_no_card_default_description = 0x7f1200ae;
        
        
        public static final int ixdebex_pay_payment_authentication_default_message = 0x7f1200af;
        
        
        public static final int ixdebex_pay_payment_authentication_error_message = 0x7f1200b0;
        
        
        public static final int ixdebex_pay_payment_authentication_retry_btn_text = 0x7f1200b1;
        
        
        public static final int ixdebex_pay_payment_timer_exceeded = 0x7f1200b2;
        
        
        public static final int ixdebex_pay_payment_transaction_sent = 0x7f1200b3;
        
        
        public static final int ixdebex_pay_receipt_title = 0x7f1200b4;
        
        
        public static final int ixdebex_pay_start_locking_method = 0x7f1200b5;
        
        
        public static final int enrollment_state_digitization_code_acquired = 0x7f1200b6;
        
        
        public static final int enrollment_state_digitization_code_acquired_enrollment_needed = 0x7f1200b7;
        
        
        public static final int enrollment_state_digitization_failed = 0x7f1200b8;
        
        
        public static final int enrollment_state_digitization_finished = 0x7f1200b9;
        
        
        public static final int enrollment_state_digitization_started = 0x7f1200ba;
        
        
        public static final int enrollment_state_eligibility_failed = 0x7f1200bb;
        
        
        public static final int enrollment_state_eligibility_started = 0x7f1200bc;
        
        
        public static final int enrollment_state_enrollment_code_required = 0x7f1200bd;
        
        
        public static final int enrollment_state_enrollment_failed = 0x7f1200be;
        
        
        public static final int enrollment_state_enrollment_finished = 0x7f1200bf;
        
        
        public static final int enrollment_state_enrollment_started = 0x7f1200c0;
        
        
        public static final int enrollment_state_inactive = 0x7f1200c1;
        
        
        public static final int enrollment_state_terms_and_conditions = 0x7f1200c2;
        
        
        public static final int enrollment_state_wse_failed = 0x7f1200c3;
        
        
        public static final int enrollment_state_wse_finished = 0x7f1200c4;
        
        
        public static final int enrollment_state_wse_started = 0x7f1200c5;
        
        
        public static final int epay_aid_description = 0x7f1200c6;
        
        
        public static final int epay_payment_service_name = 0x7f1200c7;
        
        
        public static final int firebase_database_url = 0x7f1200dd;
        
        
        public static final int gcm_defaultSenderId = 0x7f1200de;
        
        
        public static final int google_api_key = 0x7f1200e2;
        
        
        public static final int google_app_id = 0x7f1200e3;
        
        
        public static final int google_crash_reporting_api_key = 0x7f1200e4;
        
        
        public static final int google_storage_bucket = 0x7f1200e5;
        
        
        public static final int mg_error_sdk_already_init = 0x7f12012a;
        
        
        public static final int project_id = 0x7f120171;
        
        
        public static final int push_provider_missing = 0x7f120172;
        
        
        public static final int push_received_sdk_not_initialized = 0x7f120173;
        
        
        public static final int push_received_unknown = 0x7f120174;
        
        
        public static final int push_token_missing = 0x7f120175;
        
        
        public static final int sca_notification_authentication_channel_name = 0x7f120179;
        
        
        public static final int sca_notification_channel_group_name = 0x7f12017a;
        
        
        public static final int sca_notification_payment_channel_name = 0x7f12017b;
        
        
        public static final int sdk_helper_already_init = 0x7f12017c;

        private string() {}
    }

    public static final class style {
        
        
        public static final int AppTheme = 0x7f13000c;
        
        
        public static final int IxdebexBoldRegular = 0x7f130125;
        
        
        public static final int IxdebexBoldRegular22 = 0x7f130126;
        
        
        public static final int IxdebexBoldRegular22WhiteEerieBlack = 0x7f130127;
        
        
        public static final int IxdebexMedium = 0x7f130128;
        
        
        public static final int IxdebexMedium24BlackWhite = 0x7f130129;
        
        
        public static final int IxdebexMediumRegular = 0x7f13012a;
        
        
        public static final int IxdebexMediumRegular18 = 0x7f13012b;
        
        
        public static final int IxdebexMediumRegular18Black = 0x7f13012c;
        
        
        public static final int IxdebexRegular = 0x7f13012d;
        
        
        public static final int IxdebexRegular24BlackWhite = 0x7f13012e;
        
        
        public static final int LaunchTheme = 0x7f13012f;
        
        
        public static final int NormalTheme = 0x7f130144;
        
        
        public static final int UbuntuMedium = 0x7f130316;
        
        
        public static final int UbuntuMedium12 = 0x7f130317;
        
        
        public static final int UbuntuMedium12Black = 0x7f130318;
        
        
        public static final int UbuntuRegular = 0x7f130319;
        
        
        public static final int UbuntuRegular10 = 0x7f13031a;
        
        
        public static final int UbuntuRegular10Black = 0x7f13031b;
        
        
        public static final int UbuntuRegular10White = 0x7f13031c;
        
        
        public static final int UbuntuRegular12BlackWhite = 0x7f13031d;
        
        
        public static final int UbuntuRegular14 = 0x7f13031e;
        
        
        public static final int UbuntuRegular14Black = 0x7f13031f;
        
        
        public static final int UbuntuRegular14BlackWhite = 0x7f130320;
        
        
        public static final int UbuntuRegular16BlackWhite = 0x7f130321;
        
        
        public static final int UbuntuRegular24BlackWhite = 0x7f130322;
        
        
        public static final int primary_button = 0x7f1304ba;
        
        
        public static final int secondary_button = 0x7f1304bb;

        private style() {}
    }

    public static final class styleable {
        
        
        public static final int[] CustomEPayButton = { 0x7f04026e, 0x7f0403b2, 0x7f0403b6, 0x7f0403b9 };
        
        
        public static final int CustomEPayButton_isModern = 0;
        
        
        public static final int CustomEPayButton_paddingLogoRight = 1;
        
        
        public static final int CustomEPayButton_paddingTextLeft = 2;
        
        
        public static final int CustomEPayButton_paddingVertical = 3;
        
        
        public static final int[] HighlightedState = { 0x7f04045c };
        
        
        public static final int HighlightedState_state_highlighted = 0;
        
        
        public static final int[] HighlightedStyle = { 0x7f040242 };
        
        
        public static final int HighlightedStyle_highlighted_style = 0;

        private styleable() {}
    }

    public static final class xml {
        
        
        public static final int apduservice = 0x7f160000;
        
        
        public static final int network_security_config = 0x7f160002;

        private xml() {}
    }
}

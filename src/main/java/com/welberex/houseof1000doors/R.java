package com.welberex.houseof1000doors;

public final class R {
    public static final class attr {
        public static final int cameraBearing = 0x7f010001;
        public static final int cameraTargetLat = 0x7f010002;
        public static final int cameraTargetLng = 0x7f010003;
        public static final int cameraTilt = 0x7f010004;
        public static final int cameraZoom = 0x7f010005;
        public static final int mapType = 0x7f010000;
        public static final int uiCompass = 0x7f010006;
        public static final int uiRotateGestures = 0x7f010007;
        public static final int uiScrollGestures = 0x7f010008;
        public static final int uiTiltGestures = 0x7f010009;
        public static final int uiZoomControls = 0x7f01000a;
        public static final int uiZoomGestures = 0x7f01000b;
        public static final int useViewLifecycle = 0x7f01000c;
        public static final int zOrderOnTop = 0x7f01000d;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 0x7f07000b;
        public static final int common_signin_btn_dark_text_default = 0x7f070002;
        public static final int common_signin_btn_dark_text_disabled = 0x7f070004;
        public static final int common_signin_btn_dark_text_focused = 0x7f070005;
        public static final int common_signin_btn_dark_text_pressed = 0x7f070003;
        public static final int common_signin_btn_default_background = 0x7f07000a;
        public static final int common_signin_btn_light_text_default = 0x7f070006;
        public static final int common_signin_btn_light_text_disabled = 0x7f070008;
        public static final int common_signin_btn_light_text_focused = 0x7f070009;
        public static final int common_signin_btn_light_text_pressed = 0x7f070007;
        public static final int common_signin_btn_text_dark = 0x7f07000c;
        public static final int common_signin_btn_text_light = 0x7f07000d;
        public static final int dark_grey = 0x7f070000;
        public static final int white = 0x7f070001;
    }
    public static final class dimen {
        public static final int welberex_subscriber_button_text_size = 0x7f060003;
        public static final int welberex_subscriber_edit_text_size = 0x7f060002;
        public static final int welberex_subscriber_info_text_size = 0x7f060001;
        public static final int welberex_subscriber_privacy_text_size = 0x7f060005;
        public static final int welberex_subscriber_thanks_text_size = 0x7f060004;
        public static final int welberex_subscriber_title_size = 0x7f060000;
    }
    public static final class drawable {
        public static final int welberex_subscriber_backgr = 0x7f020000;
        public static final int welberex_subscriber_border = 0x7f020001;
        public static final int welberex_subscriber_button_backtomenu = 0x7f020002;
        public static final int welberex_subscriber_button_close = 0x7f020003;
        public static final int welberex_subscriber_button_subscribe = 0x7f020004;
        public static final int welberex_subscriber_left_border = 0x7f020005;
        public static final int welberex_subscriber_top = 0x7f020006;
        public static final int android_icon_170x170_0 = 0x7f020007;
        public static final int common_signin_btn_icon_dark = 0x7f020008;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020009;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000a;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000b;
        public static final int common_signin_btn_icon_disabled_light = 0x7f02000c;
        public static final int common_signin_btn_icon_focus_dark = 0x7f02000d;
        public static final int common_signin_btn_icon_focus_light = 0x7f02000e;
        public static final int common_signin_btn_icon_light = 0x7f02000f;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020010;
        public static final int common_signin_btn_icon_normal_light = 0x7f020011;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020012;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020013;
        public static final int common_signin_btn_text_dark = 0x7f020014;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020015;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020016;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020017;
        public static final int common_signin_btn_text_disabled_light = 0x7f020018;
        public static final int common_signin_btn_text_focus_dark = 0x7f020019;
        public static final int common_signin_btn_text_focus_light = 0x7f02001a;
        public static final int common_signin_btn_text_light = 0x7f02001b;
        public static final int common_signin_btn_text_normal_dark = 0x7f02001c;
        public static final int common_signin_btn_text_normal_light = 0x7f02001d;
        public static final int common_signin_btn_text_pressed_dark = 0x7f02001e;
        public static final int common_signin_btn_text_pressed_light = 0x7f02001f;
        public static final int icon = 0x7f020020;
    }
    public static final class id {
        public static final int NewsletterLayout = 0x7f08000e;
        public static final int welberex_subscriber_BackButton = 0x7f080005;
        public static final int welberex_subscriber_EmailEditText = 0x7f080009;
        public static final int welberex_subscriber_InfoTextView = 0x7f080006;
        public static final int welberex_subscriber_NameEditText = 0x7f080008;
        public static final int welberex_subscriber_PrivacyTextView = 0x7f08000d;
        public static final int welberex_subscriber_SubscribeButton = 0x7f08000a;
        public static final int welberex_subscriber_SubscribeLayout = 0x7f080007;
        public static final int welberex_subscriber_ThankButton = 0x7f08000c;
        public static final int welberex_subscriber_ThankLayout = 0x7f08000b;
        public static final int hybrid = 0x7f080004;
        public static final int none = 0x7f080000;
        public static final int normal = 0x7f080001;
        public static final int satellite = 0x7f080002;
        public static final int terrain = 0x7f080003;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f050000;
    }
    public static final class layout {
        public static final int welberex_subscriber_layout = 0x7f030000;
        public static final int subscriber_layout = 0x7f030001;
    }
    public static final class string {
        public static final int welberex_subscriber_accepted = 0x7f040007;
        public static final int welberex_subscriber_back = 0x7f040008;
        public static final int welberex_subscriber_email_hint = 0x7f040009;
        public static final int welberex_subscriber_error_title = 0x7f04000c;
        public static final int welberex_subscriber_info = 0x7f040003;
        public static final int welberex_subscriber_invalid_email_text = 0x7f04000d;
        public static final int welberex_subscriber_name_hint = 0x7f04000a;
        public static final int welberex_subscriber_ok = 0x7f04000f;
        public static final int welberex_subscriber_privacy = 0x7f040004;
        public static final int welberex_subscriber_request_failed = 0x7f04000e;
        public static final int welberex_subscriber_subscribe = 0x7f040005;
        public static final int welberex_subscriber_thanks = 0x7f040006;
        public static final int welberex_subscriber_title = 0x7f040002;
        public static final int welberex_subscriber_wait = 0x7f04000b;
        public static final int app_id = 0x7f040001;
        public static final int app_name = 0x7f040000;
        public static final int auth_client_availability_notification_title = 0x7f04001f;
        public static final int auth_client_play_services_err_notification_msg = 0x7f040020;
        public static final int auth_client_requested_by_msg = 0x7f040021;
        public static final int common_google_play_services_enable_button = 0x7f040016;
        public static final int common_google_play_services_enable_text = 0x7f040015;
        public static final int common_google_play_services_enable_title = 0x7f040014;
        public static final int common_google_play_services_install_button = 0x7f040013;
        public static final int common_google_play_services_install_text_phone = 0x7f040011;
        public static final int common_google_play_services_install_text_tablet = 0x7f040012;
        public static final int common_google_play_services_install_title = 0x7f040010;
        public static final int common_google_play_services_unknown_issue = 0x7f040019;
        public static final int common_google_play_services_unsupported_text = 0x7f04001b;
        public static final int common_google_play_services_unsupported_title = 0x7f04001a;
        public static final int common_google_play_services_update_button = 0x7f04001c;
        public static final int common_google_play_services_update_text = 0x7f040018;
        public static final int common_google_play_services_update_title = 0x7f040017;
        public static final int common_signin_button_text = 0x7f04001d;
        public static final int common_signin_button_text_long = 0x7f04001e;
        public static final int location_client_ulr_inactive_age_under_13 = 0x7f040022;
        public static final int location_client_ulr_inactive_age_unknown = 0x7f040023;
        public static final int location_client_ulr_inactive_unknown_restriction = 0x7f040024;
    }
    public static final class styleable {
        public static final int[] MapAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}

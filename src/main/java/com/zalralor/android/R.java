package com.zalralor.android;

public final class R {

    public static final class color {
        public static final int Disclaimer_Text_Color = 2131034118;
        public static final int Disclaimer_Title_bg_color = 2131034119;
        public static final int black = 2131034112;
        public static final int blue = 2131034120;
        public static final int notification_deep_sky_blue = 2131034116;
        public static final int notification_heading_text_color = 2131034114;
        public static final int notification_popup_bg_color = 2131034113;
        public static final int notification_title_bar_bg_color = 2131034115;
        public static final int orange = 2131034121;
        public static final int white = 2131034117;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
        public static final int buttontextsize = 2131099652;
        public static final int textSizeheading = 2131099650;
        public static final int textSizenormal = 2131099651;
    }

    public static final class drawable {
        public static final int btn_close = 2130837506;
        public static final int button_bg = 2130837512;
        public static final int custom_menu_body = 2130837513;
        public static final int custom_menu_footer = 2130837514;
        public static final int custom_menu_group_indicator = 2130837515;
        public static final int custom_menu_group_indicator_expanded = 2130837516;
        public static final int custom_menu_group_indicator_selector = 2130837517;
        public static final int custom_menu_title = 2130837518;
        public static final int disclaimer_bg = 2130837519;
        public static final int disclaimer_button = 2130837520;
        public static final int disclaimer_icon = 2130837521;
        public static final int disclaimer_title_drowable = 2130837522;
        public static final int img_abtus = 2130837527;
        public static final int lay_bg = 2130837529;
        public static final int lib_cart_small = 2130837531;
        public static final int lib_close_button = 2130837532;
        public static final int lib_dollar_small = 2130837533;
        public static final int lib_ic_cancel = 2130837534;
        public static final int lib_ic_cancel_black = 2130837535;
        public static final int lib_image_button_down = 2130837536;
        public static final int lib_image_button_up = 2130837537;
        public static final int lib_img_phone_call_us = 2130837538;
        public static final int lib_magenta_button = 2130837539;
        public static final int lib_normal_button = 2130837540;
        public static final int lib_picker_middle = 2130837541;
        public static final int lib_popup_image = 2130837542;
        public static final int lib_pressed_button = 2130837543;
        public static final int lib_year_image_button_down = 2130837544;
        public static final int lib_year_image_button_up = 2130837545;
        public static final int lib_year_picker_middle = 2130837546;
        public static final int magz_notification_icon = 2130837548;
        public static final int notification_popup_button = 2130837552;
    }

    public static final class id {
        public static final int ControlButtons = 2131361818;
        public static final int DateTimeDialog = 2131361816;
        public static final int DateTimePicker = 2131361817;
        public static final int ImageView1 = 2131361811;
        public static final int LinearLayout1 = 2131361870;
        public static final int RelativeLayout1 = 2131361809;
        public static final int ResetDateTime = 2131361820;
        public static final int ScrollView1 = 2131361856;
        public static final int advLayout = 2131361793;
        public static final int advtLayout = 2131361843;
        public static final int btnAskOurAstrologer = 2131361847;
        public static final int btnAstroShop = 2131361846;
        public static final int butAgree = 2131361859;
        public static final int butNotAgree = 2131361860;
        public static final int butOK = 2131361854;
        public static final int buttonCancel = 2131361866;
        public static final int buttonLogin = 2131361876;
        public static final int buttonNext = 2131361868;
        public static final int buttonRegister = 2131361877;
        public static final int buttonSave = 2131361865;
        public static final int date_container = 2131361822;
        public static final int date_display = 2131361824;
        public static final int date_minus = 2131361825;
        public static final int date_plus = 2131361823;
        public static final int etPass = 2131361875;
        public static final int etUserName = 2131361873;
        public static final int hour_container = 2131361834;
        public static final int hour_display = 2131361836;
        public static final int hour_minus = 2131361837;
        public static final int hour_plus = 2131361835;
        public static final int image = 2131361804;
        public static final int imageView2 = 2131361810;
        public static final int imgCancel = 2131361849;
        public static final int imgClose = 2131361844;
        public static final int layKundliID = 2131361855;
        public static final int layNextBtn = 2131361867;
        public static final int laySaveCancel = 2131361864;
        public static final int layout = 2131361803;
        public static final int lib_CancelDialog = 2131361821;
        public static final int lib_SetDateTime = 2131361819;
        public static final int linearLayout1 = 2131361871;
        public static final int min_container = 2131361838;
        public static final int min_display = 2131361840;
        public static final int min_minus = 2131361841;
        public static final int min_plus = 2131361839;
        public static final int month_container = 2131361826;
        public static final int month_display = 2131361828;
        public static final int month_minus = 2131361829;
        public static final int month_plus = 2131361827;
        public static final int radioAsManyTimes = 2131361882;
        public static final int radioEng = 2131361862;
        public static final int radioEnglish = 2131361852;
        public static final int radioGroup1 = 2131361851;
        public static final int radioGroupUserChoice = 2131361861;
        public static final int radioHindi = 2131361853;
        public static final int radioNever = 2131361883;
        public static final int radioOnce = 2131361880;
        public static final int radioTwice = 2131361881;
        public static final int scrollView = 2131361869;
        public static final int text = 2131361806;
        public static final int text1 = 2131361842;
        public static final int textDisclaimerText = 2131361858;
        public static final int textDisclaimerTitle = 2131361857;
        public static final int textView1 = 2131361879;
        public static final int textViewForgetPass = 2131361878;
        public static final int textViewHeading = 2131361863;
        public static final int textViewPass = 2131361874;
        public static final int textViewUserName = 2131361872;
        public static final int title = 2131361805;
        public static final int tvAppVersion1 = 2131361848;
        public static final int tvInternetInfo = 2131361845;
        public static final int webview = 2131361798;
        public static final int year_container = 2131361830;
        public static final int year_display = 2131361832;
        public static final int year_minus = 2131361833;
        public static final int year_plus = 2131361831;
    }

    public static final class layout {
        public static final int custom_notification = 2130903045;
        public static final int layotherappadvt = 2130903048;
        public static final int lib_date_time_dialog = 2130903050;
        public static final int lib_datetimepicker = 2130903051;
        public static final int lib_menu_child_item = 2130903052;
        public static final int lib_menu_group_item = 2130903053;
        public static final int zalralor_astrosageproductsnotification = 2130903054;
        public static final int zalralor_internet_info = 2130903055;
        public static final int zalralor_lay_aboutus = 2130903056;
        public static final int zalralor_lay_astroshop = 2130903057;
        public static final int zalralor_lay_callus = 2130903058;
        public static final int zalralor_lay_chooselanguage = 2130903059;
        public static final int zalralor_lay_disclaimer = 2130903060;
        public static final int zalralor_lay_language = 2130903061;
        public static final int zalralor_lay_login = 2130903062;
        public static final int zalralor_lay_notification_config = 2130903063;
    }

    public static final class string {
        public static final int LibAsManyTime = 2131165208;
        public static final int LibNever = 2131165209;
        public static final int LibNotificationConffigHeading = 2131165205;
        public static final int LibOnce = 2131165206;
        public static final int LibTwice = 2131165207;
        public static final int Lib_Save = 2131165210;
        public static final int action_settings = 2131165193;
        public static final int app_name = 2131165184;
        public static final int cancel = 2131165192;
        public static final int disclaimer_text = 2131165190;
        public static final int disclaimer_title = 2131165189;
        public static final int i_accept = 2131165191;
        public static final int internal_error = 2131165185;
        public static final int lib_app_version_text = 2131165196;
        public static final int lib_ask_our_astrologer = 2131165195;
        public static final int lib_astro_shop = 2131165194;
        public static final int lib_available_languages = 2131165202;
        public static final int lib_call_us_text = 2131165197;
        public static final int lib_cancel = 2131165199;
        public static final int lib_english = 2131165203;
        public static final int lib_hindi = 2131165204;
        public static final int lib_msg_ok = 2131165201;
        public static final int lib_pleasewait = 2131165200;
        public static final int lib_set = 2131165198;
        public static final int new_application_notification = 2131165187;
        public static final int no_image_found = 2131165186;
        public static final int notification_wait = 2131165188;
    }

    public static final class style {
        public static final int CallUsLabelStyle = 2131230730;
        public static final int MyMenuTheme = 2131230740;
        public static final int NotificationText = 2131230720;
        public static final int NotificationTitle = 2131230721;
        public static final int base = 2131230734;
        public static final int body = 2131230736;
        public static final int common_button_style = 2131230729;
        public static final int custom_menu_style = 2131230737;
        public static final int disclaimer_button = 2131230728;
        public static final int disclaimer_button_style = 2131230727;
        public static final int libButton2 = 2131230731;
        public static final int libButtonStyle = 2131230738;
        public static final int libEditTextStyle2 = 2131230732;
        public static final int libTextViewBlueStyle = 2131230733;
        public static final int libTextViewOrangeHeadingStyle = 2131230739;
        public static final int lib_myfloatingwindow = 2131230722;
        public static final int notification_popup_button = 2131230726;
        public static final int notification_popup_theme = 2131230723;
        public static final int notification_popup_windowTitleBackground = 2131230724;
        public static final int text_notofication_popup = 2131230725;
        public static final int title = 2131230735;
    }
}

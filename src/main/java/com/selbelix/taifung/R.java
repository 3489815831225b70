package com.selbelix.taifung;

public final class R {
    private R() {}

    public static final class anim {
        public static final int input_in = 0x7f010034;
        public static final int input_out = 0x7f010035;

        private anim() {}
    }

    public static final class array {
        public static final int card_no_type = 0x7f030000;
        public static final int permissions = 0x7f030003;

        private array() {}
    }

    public static final class color {
        public static final int amt_color = 0x7f06002b;
        public static final int background_color = 0x7f06002e;
        public static final int btn_enable_color = 0x7f060050;
        public static final int default_color = 0x7f060096;
        public static final int hint_color = 0x7f060111;
        public static final int line_color = 0x7f060121;
        public static final int network_dot_color = 0x7f060177;
        public static final int nimble_dot_color = 0x7f06017b;
        public static final int order_text_color = 0x7f060183;
        public static final int small_count_dot_color = 0x7f0601e2;
        public static final int spinner_stroke_color = 0x7f0601e3;
        public static final int text_blue = 0x7f0601f3;
        public static final int text_title_black = 0x7f0601fc;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070052;
        public static final int activity_vertical_margin = 0x7f070053;
        public static final int input_text_height = 0x7f0702a1;
        public static final int key_height = 0x7f0702a5;
        public static final int text_big_size = 0x7f0703bb;
        public static final int text_mid_size = 0x7f0703bd;
        public static final int text_order_size = 0x7f0703be;
        public static final int text_small_size = 0x7f0703c6;
        public static final int text_so_big_size = 0x7f0703c7;
        public static final int text_title_size = 0x7f0703c8;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ad = 0x7f08005c;
        public static final int btn_keyboard_key = 0x7f0800dd;
        public static final int checkbox = 0x7f0800f9;
        public static final int checkbox_on = 0x7f0800fa;
        public static final int edittext_bg_gray = 0x7f080160;
        public static final int edittext_bg_light = 0x7f080161;
        public static final int enter = 0x7f080167;
        public static final int error = 0x7f080168;
        public static final int left_normal = 0x7f08043b;
        public static final int left_pressed = 0x7f08043c;
        public static final int normal_key_bg = 0x7f0804b6;
        public static final int normal_key_hl_bg = 0x7f0804b7;
        public static final int selector_btn_bg = 0x7f080534;
        public static final int selector_btn_left = 0x7f080535;
        public static final int selector_checkbox_bg = 0x7f080536;
        public static final int selector_edittext_bg = 0x7f080537;
        public static final int shape_btn_corners_hollow = 0x7f08054a;
        public static final int shape_btn_corners_solid = 0x7f08054b;
        public static final int shape_btn_gray = 0x7f08054c;
        public static final int shape_btn_gray_press = 0x7f08054d;
        public static final int shape_dot_grey = 0x7f08054e;
        public static final int shape_dot_orange = 0x7f08054f;
        public static final int shape_dot_purple = 0x7f080550;
        public static final int shape_prewlayout_bg = 0x7f080551;
        public static final int shape_textview_corners_solid = 0x7f080552;
        public static final int success = 0x7f08056f;
        public static final int sym_keyboard_delete = 0x7f080575;
        public static final int sym_keyboard_shift = 0x7f080576;
        public static final int sym_keyboard_space = 0x7f080577;
        public static final int system_error = 0x7f080578;
        public static final int taifung_launcher = 0x7f08057a;
        public static final int union = 0x7f0805a7;
        public static final int warn = 0x7f0805d3;

        private drawable() {}
    }

    public static final class id {
        public static final int activity_union_pay = 0x7f0a0062;
        public static final int btn_cashier_error_try = 0x7f0a011a;
        public static final int btn_dialog_close;
        public static final int btn_dialog_confirm;
        public static final int btn_error_try = 0x7f0a018a;
        public static final int btn_exp_sms_code = 0x7f0a018d;
        public static final int btn_express_cashier_change_card_no = 0x7f0a0191;
        public static final int btn_express_cashier_get_card_no = 0x7f0a0192;
        public static final int btn_express_cashier_next = 0x7f0a0193;
        public static final int btn_express_get_card_no = 0x7f0a0194;
        public static final int btn_express_next = 0x7f0a0195;
        public static final int btn_express_pay_next = 0x7f0a0197;
        public static final int btn_include_head_back = 0x7f0a01e3;
        public static final int btn_noexp_pay_next = 0x7f0a0241;
        public static final int btn_noexp_sms_code = 0x7f0a0242;
        public static final int btn_online_pay_next = 0x7f0a0248;
        public static final int btn_online_sms_code = 0x7f0a0249;
        public static final int btn_open_express_confirm = 0x7f0a024d;
        public static final int btn_open_express_error = 0x7f0a024e;
        public static final int btn_open_express_get_again = 0x7f0a024f;
        public static final int btn_pact_error_try = 0x7f0a0261;
        public static final int btn_success_pay_close = 0x7f0a030f;
        public static final int checkbox_express_cashier_protocol = 0x7f0a037b;
        public static final int checkbox_express_protocol = 0x7f0a037c;
        public static final int checkbox_online_protocol = 0x7f0a037d;
        public static final int edit_exp_sms_code = 0x7f0a0415;
        public static final int edit_express_account = 0x7f0a0416;
        public static final int edit_express_card_no = 0x7f0a0417;
        public static final int edit_express_cashier_account = 0x7f0a0418;
        public static final int edit_express_cashier_card_no = 0x7f0a0419;
        public static final int edit_express_password = 0x7f0a041a;
        public static final int edit_express_phonenum = 0x7f0a041b;
        public static final int edit_noexp_image_code = 0x7f0a041c;
        public static final int edit_noexp_phonenum = 0x7f0a041d;
        public static final int edit_noexp_sms_code = 0x7f0a041e;
        public static final int edit_online_image_code = 0x7f0a041f;
        public static final int edit_online_password = 0x7f0a0420;
        public static final int edit_online_pay_account = 0x7f0a0421;
        public static final int edit_online_pay_card_no = 0x7f0a0422;
        public static final int edit_online_phonenum = 0x7f0a0423;
        public static final int edit_online_sms_code = 0x7f0a0424;
        public static final int edit_open_express_confirm_password = 0x7f0a0425;
        public static final int edit_open_express_password = 0x7f0a0426;
        public static final int edit_open_express_verification_code = 0x7f0a0427;
        public static final int et_exp_imgcode = 0x7f0a044a;
        public static final int exp_changed_help = 0x7f0a04c5;
        public static final int exp_sendcode_help = 0x7f0a04cb;
        public static final int express_change_help = 0x7f0a04cf;
        public static final int express_get_help = 0x7f0a04d0;
        public static final int img_cashier_error = 0x7f0a05ed;
        public static final int img_error = 0x7f0a0613;
        public static final int img_failed_pay_error = 0x7f0a061a;
        public static final int img_include_pay_type_left = 0x7f0a0629;
        public static final int img_include_pay_type_right = 0x7f0a062a;
        public static final int img_open_express_error = 0x7f0a063c;
        public static final int img_pact_error = 0x7f0a063d;
        public static final int img_success_pay_success = 0x7f0a066e;
        public static final int include_keyboard_view = 0x7f0a067b;
        public static final int include_relative = 0x7f0a067c;
        public static final int iv_exp_imagecode = 0x7f0a0694;
        public static final int iv_noexp_imgcode = 0x7f0a06a2;
        public static final int iv_online_imgcode = 0x7f0a06a3;
        public static final int ll_cashier_error = 0x7f0a06fc;
        public static final int ll_cashier_taifung_pay = 0x7f0a06fd;
        public static final int ll_cashier_taifung_pay_type = 0x7f0a06fe;
        public static final int ll_cashier_taifung_union = 0x7f0a06ff;
        public static final int ll_exp_get_card = 0x7f0a0735;
        public static final int ll_exp_imgcode = 0x7f0a0736;
        public static final int ll_express_cashier_error = 0x7f0a0737;
        public static final int ll_express_password = 0x7f0a0738;
        public static final int ll_express_phonenum = 0x7f0a0739;
        public static final int ll_express_sms = 0x7f0a073a;
        public static final int ll_noexp_imgcode = 0x7f0a078b;
        public static final int ll_noexp_phonenum = 0x7f0a078c;
        public static final int ll_noexp_sms = 0x7f0a078d;
        public static final int ll_online_imgcode = 0x7f0a0795;
        public static final int ll_online_phonenum = 0x7f0a0796;
        public static final int ll_online_sms = 0x7f0a0797;
        public static final int ll_open_express_error = 0x7f0a0799;
        public static final int ll_order_currency_no = 0x7f0a079d;
        public static final int ll_order_date = 0x7f0a079e;
        public static final int ll_pact_error = 0x7f0a07af;
        public static final int ll_success_pay_card_no = 0x7f0a0814;
        public static final int ll_success_pay_phone = 0x7f0a0815;
        public static final int online_get_help = 0x7f0a08c1;
        public static final int open_changed_help = 0x7f0a08c2;
        public static final int progressBar = 0x7f0a08f2;
        public static final int progress_dialog_bg_rl = 0x7f0a08f5;
        public static final int rl_cashier = 0x7f0a0959;
        public static final int rl_get_card_no = 0x7f0a0965;
        public static final int rl_include_pay = 0x7f0a0969;
        public static final int rl_include_title = 0x7f0a096a;
        public static final int spinner_noexp_phonearea = 0x7f0a0a47;
        public static final int spinner_online_phonearea = 0x7f0a0a48;
        public static final int success_ad_banner = 0x7f0a0a84;
        public static final int sv_express_cashier = 0x7f0a0a8a;
        public static final int sv_open_express = 0x7f0a0a8e;
        public static final int taifungLimited = 0x7f0a0ac3;
        public static final int taifung_titlebar_iv_left = 0x7f0a0ac4;
        public static final int taifung_titlebar_iv_right = 0x7f0a0ac5;
        public static final int taifung_titlebar_tv = 0x7f0a0ac6;
        public static final int taifung_titlebar_tv_left = 0x7f0a0ac7;
        public static final int taifung_titlebar_tv_right = 0x7f0a0ac8;
        public static final int text_cashier_amt_big = 0x7f0a0ad8;
        public static final int text_cashier_amt_small = 0x7f0a0ad9;
        public static final int text_cashier_currency_no = 0x7f0a0ada;
        public static final int text_cashier_date = 0x7f0a0adb;
        public static final int text_cashier_order_no = 0x7f0a0adc;
        public static final int text_cashier_shop_name = 0x7f0a0add;
        public static final int text_dialog_message;
        public static final int text_dialog_title;
        public static final int text_express_account = 0x7f0a0ae4;
        public static final int text_express_card_no = 0x7f0a0ae5;
        public static final int text_express_cashier_account = 0x7f0a0ae6;
        public static final int text_express_cashier_card_no = 0x7f0a0ae7;
        public static final int text_express_cashier_other_pay = 0x7f0a0ae8;
        public static final int text_express_cashier_protocol = 0x7f0a0ae9;
        public static final int text_express_other_pay = 0x7f0a0aea;
        public static final int text_express_protocol = 0x7f0a0aeb;
        public static final int text_express_sms = 0x7f0a0aec;
        public static final int text_failed_pay_again = 0x7f0a0aed;
        public static final int text_failed_pay_reason = 0x7f0a0aee;
        public static final int text_include_head_title = 0x7f0a0af0;
        public static final int text_include_pay_type_center = 0x7f0a0af1;
        public static final int text_noexp_sms = 0x7f0a0af4;
        public static final int text_online_pay_account = 0x7f0a0af5;
        public static final int text_online_pay_other_pay = 0x7f0a0af6;
        public static final int text_online_protocol = 0x7f0a0af7;
        public static final int text_online_sms = 0x7f0a0af8;
        public static final int text_open_express_card_no = 0x7f0a0af9;
        public static final int text_success_open_express = 0x7f0a0afd;
        public static final int text_success_pay_amt = 0x7f0a0afe;
        public static final int text_success_pay_amt_2 = 0x7f0a0aff;
        public static final int text_success_pay_card_no = 0x7f0a0b00;
        public static final int text_success_pay_currency_no = 0x7f0a0b01;
        public static final int text_success_pay_date = 0x7f0a0b02;
        public static final int text_success_pay_order_no = 0x7f0a0b03;
        public static final int text_success_pay_phone_no = 0x7f0a0b04;
        public static final int text_success_pay_symbol = 0x7f0a0b05;
        public static final int tv_confirm_phone_changed = 0x7f0a0bbf;
        public static final int tv_exp_forget_card = 0x7f0a0c1d;
        public static final int tv_express_forget_card = 0x7f0a0c25;
        public static final int tv_online_pay_get_card_no = 0x7f0a0d0b;
        public static final int tv_text_password = 0x7f0a0e3c;
        public static final int version_tv = 0x7f0a0eaa;
        public static final int webview_ad = 0x7f0a0efc;
        public static final int webview_check_pact = 0x7f0a0efd;

        static {
            btn_dialog_close = 0x7f0a0162;
            btn_dialog_confirm = 0x7f0a0163;
            text_dialog_message = 0x7f0a0ae0;
            text_dialog_title = 0x7f0a0ae1;
        }

        private id() {}
    }

    public static final class layout {
        public static final int activity_ad = 0x7f0d002a;
        public static final int activity_cashier = 0x7f0d002c;
        public static final int activity_check_pact = 0x7f0d002d;
        public static final int activity_exp_confirm_pay = 0x7f0d0030;
        public static final int activity_express = 0x7f0d0031;
        public static final int activity_express_cashier = 0x7f0d0032;
        public static final int activity_failed_pay = 0x7f0d0033;
        public static final int activity_launcher = 0x7f0d0035;
        public static final int activity_noexp_confirm_pay = 0x7f0d0038;
        public static final int activity_online_confirm_pay = 0x7f0d0039;
        public static final int activity_online_pay = 0x7f0d003a;
        public static final int activity_open_express = 0x7f0d003b;
        public static final int activity_success_pay = 0x7f0d003f;
        public static final int activity_union_pay = 0x7f0d0040;
        public static final int dialog_error;
        public static final int dialog_loading;
        public static final int include_error = 0x7f0d01e1;
        public static final int include_head = 0x7f0d01e2;
        public static final int include_keyboard = 0x7f0d01e3;
        public static final int include_line = 0x7f0d01e4;
        public static final int include_order = 0x7f0d01e5;
        public static final int include_pay_type = 0x7f0d01e6;
        public static final int keyborad_preview_layout = 0x7f0d01f4;
        public static final int taifung_head = 0x7f0d0305;

        static {
            dialog_error = 0x7f0d00c3;
            dialog_loading = 0x7f0d00c4;
        }

        private layout() {}
    }

    public static final class string {
        public static final int cashier_amt = 0x7f120050;
        public static final int cashier_cert_error = 0x7f120051;
        public static final int cashier_currency_no = 0x7f120052;
        public static final int cashier_date = 0x7f120053;
        public static final int cashier_express = 0x7f120054;
        public static final int cashier_fogget_card = 0x7f120055;
        public static final int cashier_micro_payment = 0x7f120056;
        public static final int cashier_online_pay = 0x7f120057;
        public static final int cashier_order_no = 0x7f120058;
        public static final int cashier_read_and_agree = 0x7f120059;
        public static final int cashier_shop_name = 0x7f12005a;
        public static final int cashier_taifung_pay_title = 0x7f12005b;
        public static final int cashier_title = 0x7f12005c;
        public static final int cashier_union_pay_title = 0x7f12005d;
        public static final int common_agree_protocol = 0x7f12007e;
        public static final int common_analysis_data_error = 0x7f12007f;
        public static final int common_bank_card_tip = 0x7f120080;
        public static final int common_cancel;
        public static final int common_confirm;
        public static final int common_consumer_cancel = 0x7f120083;
        public static final int common_empty_inform;
        public static final int common_empty_pay_result_url = 0x7f120085;
        public static final int common_empty_serverurl = 0x7f120086;
        public static final int common_error_code = 0x7f120087;
        public static final int common_error_desc = 0x7f120088;
        public static final int common_get_data_error = 0x7f120089;
        public static final int common_get_protocol_error;
        public static final int common_network_change;
        public static final int common_network_error;
        public static final int common_no_card_list = 0x7f12009c;
        public static final int common_select_paytype_tip = 0x7f12009e;
        public static final int common_system_error;
        public static final int common_tips;
        public static final int confirm_express_password = 0x7f1200a3;
        public static final int confirm_img_code = 0x7f1200a4;
        public static final int confirm_pay = 0x7f1200a5;
        public static final int confirm_pay_confirm = 0x7f1200a6;
        public static final int confirm_pay_get_again = 0x7f1200a7;
        public static final int confirm_pay_input_img_code = 0x7f1200a8;
        public static final int confirm_pay_input_verification_code = 0x7f1200a9;
        public static final int confirm_pay_is_open_express = 0x7f1200aa;
        public static final int confirm_pay_second = 0x7f1200ab;
        public static final int confirm_pay_send_failed = 0x7f1200ac;
        public static final int confirm_pay_sms_code = 0x7f1200ad;
        public static final int confirm_pay_surplus = 0x7f1200ae;
        public static final int confirm_paymetn_sms_verification = 0x7f1200af;
        public static final int confirm_phone = 0x7f1200b0;
        public static final int confirm_sms_sent_success = 0x7f1200b1;
        public static final int error_no_permission = 0x7f1200c5;
        public static final int error_title = 0x7f1200c7;
        public static final int error_title_try = 0x7f1200c8;
        public static final int express_no_open_tips = 0x7f1200fe;
        public static final int express_password = 0x7f1200ff;
        public static final int express_password_hint = 0x7f120100;
        public static final int express_phone_changed = 0x7f120101;
        public static final int express_tips = 0x7f120103;
        public static final int failed_pay_failed;
        public static final int failed_pay_failed_again = 0x7f120109;
        public static final int failed_pay_failed_reason = 0x7f12010a;
        public static final int failed_pay_title = 0x7f12010b;
        public static final int failed_union_pay_failed;
        public static final int hello_blank_fragment = 0x7f120123;
        public static final int miro_card_no = 0x7f120181;
        public static final int miro_card_no_hint;
        public static final int miro_next = 0x7f120183;
        public static final int miro_other_pay_type = 0x7f120184;
        public static final int miro_phone_no = 0x7f120185;
        public static final int miro_phone_no_error = 0x7f120186;
        public static final int miro_phone_no_hint = 0x7f120187;
        public static final int miro_phone_no_type = 0x7f120188;
        public static final int miro_title = 0x7f120189;
        public static final int online_account = 0x7f1201c5;
        public static final int online_account_card_no_hint = 0x7f1201c6;
        public static final int online_account_change_card_no = 0x7f1201c7;
        public static final int online_account_get_card_no = 0x7f1201c8;
        public static final int online_account_hint;
        public static final int online_account_password = 0x7f1201ca;
        public static final int online_account_password_hint = 0x7f1201cb;
        public static final int online_card_no_hint = 0x7f1201cc;
        public static final int online_payment_verification = 0x7f1201cd;
        public static final int online_phone_no = 0x7f1201ce;
        public static final int open_express_card_no = 0x7f1201d3;
        public static final int open_express_confirm_password = 0x7f1201d4;
        public static final int open_express_failed;
        public static final int open_express_get_code = 0x7f1201d6;
        public static final int open_express_input_password_confirm_hint = 0x7f1201d7;
        public static final int open_express_input_password_hint = 0x7f1201d8;
        public static final int open_express_online_input_password_hint = 0x7f1201d9;
        public static final int open_express_password = 0x7f1201da;
        public static final int open_express_password_different = 0x7f1201db;
        public static final int open_express_success = 0x7f1201dc;
        public static final int open_express_title = 0x7f1201dd;
        public static final int open_sms_verify_failed;
        public static final int permission_access_coarse_location_hint = 0x7f1201e8;
        public static final int permission_access_fine_location_hint = 0x7f1201e9;
        public static final int permission_call_phone_hint = 0x7f1201ea;
        public static final int permission_camera_hint = 0x7f1201eb;
        public static final int permission_get_accounts_hint = 0x7f1201ec;
        public static final int permission_read_external_hint = 0x7f1201ed;
        public static final int permission_read_phone_hint = 0x7f1201ee;
        public static final int permission_recode_audio_hint = 0x7f1201ef;
        public static final int permission_white_external_hint = 0x7f1201f0;
        public static final int success_pay_amt = 0x7f120248;
        public static final int success_pay_card_no = 0x7f120249;
        public static final int success_pay_close = 0x7f12024a;
        public static final int success_pay_date = 0x7f12024b;
        public static final int success_pay_desc = 0x7f12024c;
        public static final int success_pay_money_hk_symbol = 0x7f12024d;
        public static final int success_pay_money_macao_symbol = 0x7f12024e;
        public static final int success_pay_money_symbol = 0x7f12024f;
        public static final int success_pay_phone_no = 0x7f120250;
        public static final int success_pay_success = 0x7f120251;
        public static final int success_pay_tips = 0x7f120252;
        public static final int success_pay_title = 0x7f120253;
        public static final int taifung_limited = 0x7f120254;
        public static final int taifung_online_payment_terms = 0x7f120256;

        static {
            common_cancel = 0x7f120081;
            common_confirm = 0x7f120082;
            common_empty_inform = 0x7f120084;
            common_get_protocol_error = 0x7f12008a;
            common_network_change = 0x7f12009a;
            common_network_error = 0x7f12009b;
            common_system_error = 0x7f1200a1;
            common_tips = 0x7f1200a2;
            failed_pay_failed = 0x7f120108;
            failed_union_pay_failed = 0x7f12010c;
            miro_card_no_hint = 0x7f120182;
            online_account_hint = 0x7f1201c9;
            open_express_failed = 0x7f1201d5;
            open_sms_verify_failed = 0x7f1201de;
        }

        private string() {}
    }

    public static final class style {
        public static final int LodingDialog;
        public static final int edit_text = 0x7f13036b;
        public static final int linearLayout_style = 0x7f13036c;
        public static final int taifung_btn_style = 0x7f130371;
        public static final int taifung_confirm_pay_et = 0x7f130372;
        public static final int taifung_confirm_pay_ll = 0x7f130373;
        public static final int taifung_confirm_pay_title_tv = 0x7f130374;
        public static final int taifung_confirm_pay_tv = 0x7f130375;
        public static final int taifung_text_view_title = 0x7f130376;
        public static final int text_order = 0x7f130377;

        static {
            LodingDialog = 0x7f130116;
        }

        private style() {}
    }

    public static final class xml {
        public static final int number = 0x7f150004;
        public static final int qwerty = 0x7f150005;
        public static final int symbols = 0x7f15000b;

        private xml() {}
    }
}

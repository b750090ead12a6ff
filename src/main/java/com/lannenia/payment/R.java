package com.lannenia.payment;

/**
 * 资源ID类
 */
public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_payment_webview = 2131558506;
        public static final int dialog_payment_webview = 2131558851;
        public static final int include_payment_title_bar = 2131559269;
        private layout() {
        }
    }
    public static final class id {
        public static final int btnClose = 2131362740;
        public static final int progressBar = 2131367630;
        public static final int tvTitle = 2131369529;
        public static final int webView = 2131370793;
        public static final int titleBarLayout = 2131369216;
        public static final int titleBar = 2131369212;
        private id() {
        }
    }

    public static final class drawable {
        public static final int dialog_background = 2131231759;
        public static final int ic_launcher_background = 2131232291;
        public static final int ic_launcher_foreground = 2131232292;
        public static final int ic_close = 2131232203;
        public static final int ic_payment_close = 2131232328;
        private drawable() {
        }
    }

    public static final class style {
        public static final int Theme_LibThirdPartyPayment = 2131952190;
        public static final int PaymentDialogStyle = 2131951937;
        private style() {
        }
    }

    public static final class color {
        public static final int black = 2131099710;
        public static final int white = 2131102792;
        public static final int purple_200 = 2131102622;
        public static final int purple_500 = 2131102623;
        public static final int teal_200 = 2131102709;
        public static final int purple_700 = 2131102624;
        public static final int payment_background_color = 2131102598;
        public static final int teal_700 = 2131102710;
        public static final int payment_primary_color = 2131102600;
        public static final int payment_title_text = 2131102603;
        public static final int payment_title_background = 2131102601;
        public static final int payment_icon_color = 2131102599;
        public static final int payment_title_bar_bg = 2131102602;

        private color() {
        }
    }

    public static final class string {
        public static final int payment_title = 2131887780;
        public static final int payment_back = 2131887778;
        public static final int payment_close = 2131887779;
        public static final int app_name = 2131886258;

        private string() {
        }
    }
}

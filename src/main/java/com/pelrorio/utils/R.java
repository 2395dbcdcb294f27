package com.pelrorio.utils;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099701;
        public static final int colorPrimary = 2131099702;
        public static final int colorPrimaryDark = 2131099703;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131230918;
        public static final int ic_launcher_foreground = 2131230919;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017206;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132082698;

        private style() {
        }
    }
}

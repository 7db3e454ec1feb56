package com.vallavan.musicbox;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040008;
        public static final int blue=0x7f040005;
        public static final int gray=0x7f040001;
        public static final int gray_white=0x7f04000a;
        public static final int orange=0x7f040009;
        public static final int payment_background=0x7f040006;
        public static final int red=0x7f040007;
        public static final int textColor=0x7f040000;
        public static final int transparent=0x7f040003;
        public static final int transparent_all=0x7f040004;
        public static final int white=0x7f040002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int goods_size=0x7f050004;
        public static final int shiba=0x7f050007;
        public static final int smallsize=0x7f050006;
        public static final int text_title_size=0x7f050005;
        public static final int textsize=0x7f050002;
        public static final int textsize_one=0x7f050003;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int AdLinearLayout=0x7f080001;
        public static final int LinearLayout01=0x7f080002;
        public static final int RelativeLayout01=0x7f080000;
        public static final int close=0x7f080004;
        public static final int opne=0x7f080003;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int tab_forum_1=0x7f060000;
        public static final int tab_forum_2=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int Translucent=0x7f070003;
        public static final int dialog=0x7f070002;
    }
}

package com.velmevel.drums;

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static int padding_large=0x7f060072;
        public static int padding_medium=0x7f060073;
        public static int padding_small=0x7f060074;
    }

    public static final class drawable {
        private drawable() {}

        public static int background=0x7f070052;
        public static int backgroundframed=0x7f070053;
        public static int checkbox_off=0x7f07005c;
        public static int checkbox_on=0x7f07005d;
        public static int display=0x7f070071;
        public static int finestandroidbtn=0x7f070072;
        public static int ic_action_search=0x7f070075;
        public static int ic_launcher=0x7f070076;
        public static int like=0x7f070077;
        public static int logo=0x7f070078;
        public static int startbtn=0x7f070087;
        public static int startbtn_notactive=0x7f070088;
        public static int startbtnsrc=0x7f070089;
        public static int stopbtn=0x7f07008a;
        public static int stopbtn_notactive=0x7f07008b;
        public static int stopbtnsrc=0x7f07008c;
        public static int switchbtn=0x7f07008d;
    }

    public static final class id {
        private id() {}

        public static int banner_adview=0x7f080053;
        public static int drums=0x7f080091;
        public static int info_text1=0x7f0800b2;
        public static int info_text2=0x7f0800b3;
        public static int mainview=0x7f0800c1;
        public static int menu_about=0x7f0800c4;
        public static int popupweb=0x7f0800e1;
        public static int resultlayout=0x7f0800e9;
        public static int scrollV=0x7f0800f2;
        public static int splash=0x7f08010a;
        public static int webview=0x7f080146;
    }

    public static final class layout {
        private layout() {}

        public static int about=0x7f0b001c;
        public static int like=0x7f0b0021;
        public static int listitem=0x7f0b0022;
        public static int main_view=0x7f0b0023;
        public static int popup=0x7f0b002b;
    }

    public static final class menu {
        private menu() {}

        public static int main=0x7f0c0000;
    }

    public static final class raw {
        private raw() {}

        public static int about1=0x7f0d0000;
        public static int about2=0x7f0d0001;
        public static int b1=0x7f0d0002;
        public static int b2=0x7f0d0003;
        public static int b3=0x7f0d0004;
        public static int c1=0x7f0d0005;
        public static int c2=0x7f0d0006;
        public static int c3=0x7f0d0007;
        public static int c4=0x7f0d0008;
        public static int clickbtn=0x7f0d0009;
        public static int hh1=0x7f0d000a;
        public static int hh2=0x7f0d000b;
        public static int metal_b1=0x7f0d000c;
        public static int metal_b2=0x7f0d000d;
        public static int metal_c1=0x7f0d000e;
        public static int metal_c2=0x7f0d000f;
        public static int metal_hh1=0x7f0d0010;
        public static int metal_hh2=0x7f0d0011;
        public static int metal_ohh1=0x7f0d0012;
        public static int metal_ohh2=0x7f0d0013;
        public static int metal_r1=0x7f0d0014;
        public static int metal_r2=0x7f0d0015;
        public static int metal_sn1=0x7f0d0016;
        public static int metal_sn2=0x7f0d0017;
        public static int ohh1=0x7f0d0018;
        public static int ohh2=0x7f0d0019;
        public static int r1=0x7f0d001a;
        public static int r2=0x7f0d001b;
        public static int sn1=0x7f0d001c;
        public static int sn2=0x7f0d001d;
    }

    public static final class string {
        private string() {}

        public static int about=0x7f0e001b;
        public static int abouttitle=0x7f0e001c;
        public static int app_name=0x7f0e001e;
        public static int edit=0x7f0e0032;
        public static int title_activity_drums=0x7f0e004d;
    }

    public static final class style {
        private style() {}

        public static int AppTheme=0x7f0f0005;
        public static int FullHeightDialog=0x7f0f00a2;
    }
}

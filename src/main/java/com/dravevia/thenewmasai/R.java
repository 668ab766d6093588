package com.dravevia.thenewmasai;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int arrows=0x7f020000;
        public static final int backbtn=0x7f020001;
        public static final int btnlabels=0x7f020002;
        public static final int btntxt=0x7f020003;
        public static final int buttons1=0x7f020004;
        public static final int buttons2=0x7f020005;
        public static final int buttons3=0x7f020006;
        public static final int buyusebg=0x7f020007;
        public static final int clamp=0x7f020008;
        public static final int closebutton=0x7f020009;
        public static final int competebtn=0x7f02000a;
        public static final int competetitles=0x7f02000b;
        public static final int conjure=0x7f02000c;
        public static final int connecting=0x7f02000d;
        public static final int controllerbtn=0x7f02000e;
        public static final int controls=0x7f02000f;
        public static final int countdown=0x7f020010;
        public static final int cowrie=0x7f020011;
        public static final int cowriefx=0x7f020012;
        public static final int dailyrewards=0x7f020013;
        public static final int digits=0x7f020014;
        public static final int dots=0x7f020015;
        public static final int elixir=0x7f020016;
        public static final int engravement=0x7f020017;
        public static final int foreground=0x7f020018;
        public static final int forest=0x7f020019;
        public static final int forestbg=0x7f02001a;
        public static final int forestlayer1=0x7f02001b;
        public static final int forestlayer2=0x7f02001c;
        public static final int forestlayer3=0x7f02001d;
        public static final int gamenotrunningbtns=0x7f02001e;
        public static final int gamenotrunningicons=0x7f02001f;
        public static final int gamenotrunningtitles=0x7f020020;
        public static final int gameoverbtn=0x7f020021;
        public static final int gameovertitles=0x7f020022;
        public static final int glow=0x7f020023;
        public static final int grass=0x7f020024;
        public static final int hornfx=0x7f020025;
        public static final int hud=0x7f020026;
        public static final int ic_launcher=0x7f020027;
        public static final int instruction=0x7f020028;
        public static final int items=0x7f020029;
        public static final int kibete=0x7f02002a;
        public static final int kinyago=0x7f02002b;
        public static final int kizee=0x7f02002c;
        public static final int letters=0x7f02002d;
        public static final int life=0x7f02002e;
        public static final int line=0x7f02002f;
        public static final int lockunlock=0x7f020030;
        public static final int mainmenubg=0x7f020031;
        public static final int masaiidleanimationlow=0x7f020032;
        public static final int masailogo=0x7f020033;
        public static final int masaispritesheet=0x7f020034;
        public static final int masaispritesheetnew=0x7f020035;
        public static final int maskman1animation=0x7f020036;
        public static final int maskman2animation=0x7f020037;
        public static final int menubg=0x7f020038;
        public static final int menubtn=0x7f020039;
        public static final int menuoptionstitle=0x7f02003a;
        public static final int messagebox=0x7f02003b;
        public static final int nextbtn=0x7f02003c;
        public static final int overlay=0x7f02003d;
        public static final int particleburst=0x7f02003e;
        public static final int pausebtn=0x7f02003f;
        public static final int plant=0x7f020040;
        public static final int playbtn=0x7f020041;
        public static final int powerupicons=0x7f020042;
        public static final int powerupmeter=0x7f020043;
        public static final int powerupnames=0x7f020044;
        public static final int powerups=0x7f020045;
        public static final int powerupsduration=0x7f020046;
        public static final int roadblock=0x7f020047;
        public static final int rock=0x7f020048;
        public static final int runexpress=0x7f020049;
        public static final int runpath=0x7f02004a;
        public static final int savannah=0x7f02004b;
        public static final int savannahlayer1=0x7f02004c;
        public static final int savannahlayer2=0x7f02004d;
        public static final int savannahlayer3=0x7f02004e;
        public static final int scoreboosterfx=0x7f02004f;
        public static final int screenbg=0x7f020050;
        public static final int settingsoptions=0x7f020051;
        public static final int shield=0x7f020052;
        public static final int shinpako=0x7f020053;
        public static final int skeleton=0x7f020054;
        public static final int skipbtn=0x7f020055;
        public static final int skull=0x7f020056;
        public static final int sky=0x7f020057;
        public static final int smallbtn=0x7f020058;
        public static final int smiley=0x7f020059;
        public static final int splashbg=0x7f02005a;
        public static final int star=0x7f02005b;
        public static final int starbust=0x7f02005c;
        public static final int starbustfx=0x7f02005d;
        public static final int storebtns=0x7f02005e;
        public static final int story=0x7f02005f;
        public static final int subtitles=0x7f020060;
        public static final int textbox=0x7f020061;
        public static final int textfield=0x7f020062;
        public static final int thunder=0x7f020063;
        public static final int totems=0x7f020064;
        public static final int underlay=0x7f020065;
        public static final int wafupa=0x7f020066;
    }
    public static final class id {
        public static final int action_settings=0x7f090002;
        public static final int masai=0x7f090001;
        public static final int relativeLayout1=0x7f090000;
    }
    public static final class layout {
        public static final int masailayout=0x7f030000;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class raw {
        public static final int ambientthunder=0x7f040000;
        public static final int horn=0x7f040001;
        public static final int kuluyaintro=0x7f040002;
        public static final int masaifalltodeath=0x7f040003;
        public static final int masaitheme=0x7f040004;
        public static final int masaitheme2=0x7f040005;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}

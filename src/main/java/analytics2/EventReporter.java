/*
 * Builds small JSON payloads for analytics events and passes them to the Analytics instance got
 * from a Context, with an immediate flush only when the caller passes flushNow equal to 1. Several
 * report methods first check whether the shared BridgeHolder instance has a bridge. When it does,
 * they look up a Quadruple for the content and module id in AdjustTokenPairs and may return
 * without tracking anything; the drop rule differs between methods, so they cannot be swapped
 * freely. A second path, dispatchEvent and reportAutoTrack, hands events to a process-wide
 * eventProxy, or to DebugFloatManager's log when no proxy is set and the debug float is attached.
 * All mutable state is static and shared across threads: the listener list, which reportAutoTrack
 * notifies, and the volatile proxy field.
 */
package analytics2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.bridge.BridgeCallback;
import app.bridge.BridgeHolder;
import app.json.JsonUtils;
import app.util.Logger3;

import cn.lannenia.analytics.Analytics;
import cn.lannenia.common.bean.Quadruple;
import cn.lannenia.common.utils.SingletonHolder;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper with no instance state, so every method can be called from any thread without
 * setup, apart from setting the proxy or adding listeners when those paths are wanted.
 */
public class EventReporter {

    /**
     * Listeners notified by reportAutoTrack. The type is written out in full because it shares its
     * simple name with this class. CopyOnWriteArrayList lets add and remove run while a report
     * iterates. The loop walks the snapshot taken when it started, so a listener added during a
     * report is first called on the next one, and a removed one may still get one last call.
     */
    public static final CopyOnWriteArrayList<app.log.EventReporter> listeners = new CopyOnWriteArrayList<>();


    /**
     * Negative int codes. Each name carries the magnitude of its value, so ERROR_664 holds -664.
     * No method here reads them. They are exposed through this interface so callers can refer to
     * them as EventReporter.ErrorCodes constants.
     */
    public interface ErrorCodes {
        int ERROR_664 = -664;
        int ERROR_1042 = -1042;
        int ERROR_18 = -18;
        int ERROR_99101 = -99101;
        int ERROR_231 = -231;
        int ERROR_3013 = -3013;
        int ERROR_4227 = -4227;
        int ERROR_5003 = -5003;
        int ERROR_621 = -621;
        int ERROR_6500 = -6500;
        int ERROR_7224 = -7224;
        int ERROR_810 = -810;
        int ERROR_8200 = -8200;
        int ERROR_8832 = -8832;
        int ERROR_76 = -76;
        int ERROR_550 = -550;
        int ERROR_10 = -10;
        int ERROR_1043 = -1043;
        int ERROR_180 = -180;
        int ERROR_99102 = -99102;
        int ERROR_232 = -232;
        int ERROR_3028 = -3028;
        int ERROR_4228 = -4228;
        int ERROR_5004 = -5004;
        int ERROR_622 = -622;
        int ERROR_6501 = -6501;
        int ERROR_7230 = -7230;
        int ERROR_811 = -811;
        int ERROR_8201 = -8201;
        int ERROR_8811 = -8811;
        int ERROR_78 = -78;
        int ERROR_551 = -551;
        int ERROR_11 = -11;
        int ERROR_1044 = -1044;
        int ERROR_1800 = -1800;
        int ERROR_99103 = -99103;
        int ERROR_233 = -233;
        int ERROR_3029 = -3029;
        int ERROR_4311 = -4311;
        int ERROR_5010 = -5010;
        int ERROR_623 = -623;
        int ERROR_6502 = -6502;
        int ERROR_7231 = -7231;
        int ERROR_813 = -813;
        int ERROR_8202 = -8202;
        int ERROR_8840 = -8840;
        int ERROR_79 = -79;
        int ERROR_555 = -555;
        int ERROR_12 = -12;
        int ERROR_1111 = -1111;
        int ERROR_1801 = -1801;
        int ERROR_99104 = -99104;
        int ERROR_234 = -234;
        int ERROR_3099 = -3099;
        int ERROR_4312 = -4312;
        int ERROR_5011 = -5011;
        int ERROR_624 = -624;
        int ERROR_6503 = -6503;
        int ERROR_7240 = -7240;
        int ERROR_852 = -852;
        int ERROR_8203 = -8203;
        int ERROR_8841 = -8841;
        int ERROR_9 = -9;
        int ERROR_556 = -556;
        int ERROR_28 = -28;
        int ERROR_1158 = -1158;
        int ERROR_1802 = -1802;
        int ERROR_991031 = -991031;
        int ERROR_235 = -235;
        int ERROR_3101 = -3101;
        int ERROR_4313 = -4313;
        int ERROR_5012 = -5012;
        int ERROR_625 = -625;
        int ERROR_6504 = -6504;
        int ERROR_7241 = -7241;
        int ERROR_80 = -80;
        int ERROR_8204 = -8204;
        int ERROR_8842 = -8842;
        int ERROR_91 = -91;
        int ERROR_557 = -557;
        int ERROR_26 = -26;
        int ERROR_119 = -119;
        int ERROR_1803 = -1803;
        int ERROR_991032 = -991032;
        int ERROR_2201 = -2201;
        int ERROR_3110 = -3110;
        int ERROR_4314 = -4314;
        int ERROR_5013 = -5013;
        int ERROR_626 = -626;
        int ERROR_6505 = -6505;
        int ERROR_7242 = -7242;
        int ERROR_82 = -82;
        int ERROR_8205 = -8205;
        int ERROR_8843 = -8843;
        int ERROR_92 = -92;
        int ERROR_559 = -559;
        int ERROR_19 = -19;
        int ERROR_120 = -120;
        int ERROR_1816 = -1816;
        int ERROR_991033 = -991033;
        int ERROR_2220 = -2220;
        int ERROR_3111 = -3111;
        int ERROR_4315 = -4315;
        int ERROR_5014 = -5014;
        int ERROR_627 = -627;
        int ERROR_6655 = -6655;
        int ERROR_7243 = -7243;
        int ERROR_84 = -84;
        int ERROR_8206 = -8206;
        int ERROR_8845 = -8845;
        int ERROR_93 = -93;
        int ERROR_750 = -750;
        int ERROR_97 = -97;
        int ERROR_121 = -121;
        int ERROR_1817 = -1817;
        int ERROR_109 = -109;
        int ERROR_2221 = -2221;
        int ERROR_3112 = -3112;
        int ERROR_4316 = -4316;
        int ERROR_5015 = -5015;
        int ERROR_628 = -628;
        int ERROR_66555 = -66555;
        int ERROR_7244 = -7244;
        int ERROR_86 = -86;
        int ERROR_8207 = -8207;
        int ERROR_8923 = -8923;
        int ERROR_900 = -900;
        int ERROR_754 = -754;
        int ERROR_98 = -98;
        int ERROR_122 = -122;
        int ERROR_1818 = -1818;
        int ERROR_1091 = -1091;
        int ERROR_2231 = -2231;
        int ERROR_3125 = -3125;
        int ERROR_4318 = -4318;
        int ERROR_5016 = -5016;
        int ERROR_629 = -629;
        int ERROR_7 = -7;
        int ERROR_7245 = -7245;
        int ERROR_87 = -87;
        int ERROR_8208 = -8208;
        int ERROR_8924 = -8924;
        int ERROR_9000 = -9000;
        int ERROR_780 = -780;
        int ERROR_99 = -99;
        int ERROR_123 = -123;
        int ERROR_1825 = -1825;
        int ERROR_2 = -2;
        int ERROR_2232 = -2232;
        int ERROR_3126 = -3126;
        int ERROR_4678 = -4678;
        int ERROR_5017 = -5017;
        int ERROR_630 = -630;
        int ERROR_700 = -700;
        int ERROR_7301 = -7301;
        int ERROR_88 = -88;
        int ERROR_8209 = -8209;
        int ERROR_8925 = -8925;
        int ERROR_901 = -901;
        int ERROR_880 = -880;
        int ERROR_100 = -100;
        int ERROR_13 = -13;
        int ERROR_1826 = -1826;
        int ERROR_20 = -20;
        int ERROR_2301 = -2301;
        int ERROR_3201 = -3201;
        int ERROR_4679 = -4679;
        int ERROR_5018 = -5018;
        int ERROR_631 = -631;
        int ERROR_701 = -701;
        int ERROR_7302 = -7302;
        int ERROR_800 = -800;
        int ERROR_8210 = -8210;
        int ERROR_8901 = -8901;
        int ERROR_902 = -902;
        int ERROR_881 = -881;
        int ERROR_108 = -108;
        int ERROR_131 = -131;
        int ERROR_1827 = -1827;
        int ERROR_21 = -21;
        int ERROR_2305 = -2305;
        int ERROR_3202 = -3202;
        int ERROR_4680 = -4680;
        int ERROR_502 = -502;
        int ERROR_632 = -632;
        int ERROR_702 = -702;
        int ERROR_7303 = -7303;
        int ERROR_8914 = -8914;
        int ERROR_8211 = -8211;
        int ERROR_8902 = -8902;
        int ERROR_903 = -903;
        int ERROR_888 = -888;
        int ERROR_194 = -194;
        int ERROR_132 = -132;
        int ERROR_1828 = -1828;
        int ERROR_22 = -22;
        int ERROR_2308 = -2308;
        int ERROR_3203 = -3203;
        int ERROR_4681 = -4681;
        int ERROR_5020 = -5020;
        int ERROR_680 = -680;
        int ERROR_703 = -703;
        int ERROR_7304 = -7304;
        int ERROR_777 = -777;
        int ERROR_8217 = -8217;
        int ERROR_8903 = -8903;
        int ERROR_9001 = -9001;
        int ERROR_150200 = -150200;
        int ERROR_195 = -195;
        int ERROR_133 = -133;
        int ERROR_1829 = -1829;
        int ERROR_23 = -23;
        int ERROR_2310 = -2310;
        int ERROR_3204 = -3204;
        int ERROR_4682 = -4682;
        int ERROR_503 = -503;
        int ERROR_6001 = -6001;
        int ERROR_704 = -704;
        int ERROR_7401 = -7401;
        int ERROR_778 = -778;
        int ERROR_8219 = -8219;
        int ERROR_8904 = -8904;
        int ERROR_9002 = -9002;
        int ERROR_181801 = -181801;
        int ERROR_190 = -190;
        int ERROR_1333 = -1333;
        int ERROR_1830 = -1830;
        int ERROR_24 = -24;
        int ERROR_2327 = -2327;
        int ERROR_3205 = -3205;
        int ERROR_4683 = -4683;
        int ERROR_5100 = -5100;
        int ERROR_6010 = -6010;
        int ERROR_705 = -705;
        int ERROR_7402 = -7402;
        int ERROR_7702 = -7702;
        int ERROR_8030 = -8030;
        int ERROR_8905 = -8905;
        int ERROR_9003 = -9003;
        int ERROR_181802 = -181802;
        int ERROR_196 = -196;
        int ERROR_1334 = -1334;
        int ERROR_1832 = -1832;
        int ERROR_25 = -25;
        int ERROR_2328 = -2328;
        int ERROR_3206 = -3206;
        int ERROR_4684 = -4684;
        int ERROR_5101 = -5101;
        int ERROR_6100 = -6100;
        int ERROR_706 = -706;
        int ERROR_7403 = -7403;
        int ERROR_7703 = -7703;
        int ERROR_8031 = -8031;
        int ERROR_8906 = -8906;
        int ERROR_9004 = -9004;
        int ERROR_181803 = -181803;
        int ERROR_197 = -197;
        int ERROR_134 = -134;
        int ERROR_1833 = -1833;
        int ERROR_250 = -250;
        int ERROR_2329 = -2329;
        int ERROR_3207 = -3207;
        int ERROR_4685 = -4685;
        int ERROR_5102 = -5102;
        int ERROR_6101 = -6101;
        int ERROR_710 = -710;
        int ERROR_7404 = -7404;
        int ERROR_7704 = -7704;
        int ERROR_8033 = -8033;
        int ERROR_8907 = -8907;
        int ERROR_9005 = -9005;
        int ERROR_181804 = -181804;
        int ERROR_198 = -198;
        int ERROR_135 = -135;
        int ERROR_1834 = -1834;
        int ERROR_27 = -27;
        int ERROR_2330 = -2330;
        int ERROR_3221 = -3221;
        int ERROR_4686 = -4686;
        int ERROR_5103 = -5103;
        int ERROR_6102 = -6102;
        int ERROR_711 = -711;
        int ERROR_7405 = -7405;
        int ERROR_7705 = -7705;
        int ERROR_8301 = -8301;
        int ERROR_8908 = -8908;
        int ERROR_9006 = -9006;
        int ERROR_181805 = -181805;
        int ERROR_199 = -199;
        int ERROR_136 = -136;
        int ERROR_1835 = -1835;
        int ERROR_270 = -270;
        int ERROR_2331 = -2331;
        int ERROR_3222 = -3222;
        int ERROR_4687 = -4687;
        int ERROR_5104 = -5104;
        int ERROR_6103 = -6103;
        int ERROR_722 = -722;
        int ERROR_7406 = -7406;
        int ERROR_8000 = -8000;
        int ERROR_8302 = -8302;
        int ERROR_8909 = -8909;
        int ERROR_9020 = -9020;
        int ERROR_800931 = -800931;
        int ERROR_9881 = -9881;
        int ERROR_137 = -137;
        int ERROR_1836 = -1836;
        int ERROR_2708 = -2708;
        int ERROR_201 = -201;
        int ERROR_3301 = -3301;
        int ERROR_5 = -5;
        int ERROR_5105 = -5105;
        int ERROR_6104 = -6104;
        int ERROR_7001 = -7001;
        int ERROR_7407 = -7407;
        int ERROR_8006 = -8006;
        int ERROR_8303 = -8303;
        int ERROR_8910 = -8910;
        int ERROR_9021 = -9021;
        int ERROR_800932 = -800932;
        int ERROR_800901 = -800901;
        int ERROR_138 = -138;
        int ERROR_1837 = -1837;
        int ERROR_2711 = -2711;
        int ERROR_2010 = -2010;
        int ERROR_3302 = -3302;
        int ERROR_500 = -500;
        int ERROR_5119 = -5119;
        int ERROR_6111 = -6111;
        int ERROR_7002 = -7002;
        int ERROR_7409 = -7409;
        int ERROR_8007 = -8007;
        int ERROR_8304 = -8304;
        int ERROR_8913 = -8913;
        int ERROR_9022 = -9022;
        int ERROR_800933 = -800933;
        int ERROR_800911 = -800911;
        int ERROR_139 = -139;
        int ERROR_1838 = -1838;
        int ERROR_2713 = -2713;
        int ERROR_202 = -202;
        int ERROR_3303 = -3303;
        int ERROR_501 = -501;
        int ERROR_5120 = -5120;
        int ERROR_6112 = -6112;
        int ERROR_7003 = -7003;
        int ERROR_7410 = -7410;
        int ERROR_8008 = -8008;
        int ERROR_8321 = -8321;
        int ERROR_8920 = -8920;
        int ERROR_9023 = -9023;
        int ERROR_800934 = -800934;
        int ERROR_800912 = -800912;
        int ERROR_14 = -14;
        int ERROR_1840 = -1840;
        int ERROR_2714 = -2714;
        int ERROR_203 = -203;
        int ERROR_3304 = -3304;
        int ERROR_505 = -505;
        int ERROR_5200 = -5200;
        int ERROR_6113 = -6113;
        int ERROR_7004 = -7004;
        int ERROR_7411 = -7411;
        int ERROR_8009 = -8009;
        int ERROR_8322 = -8322;
        int ERROR_8921 = -8921;
        int ERROR_9024 = -9024;
        int ERROR_800935 = -800935;
        int ERROR_800914 = -800914;
        int ERROR_140 = -140;
        int ERROR_110 = -110;
        int ERROR_2715 = -2715;
        int ERROR_204 = -204;
        int ERROR_3400 = -3400;
        int ERROR_506 = -506;
        int ERROR_5341 = -5341;
        int ERROR_6114 = -6114;
        int ERROR_7005 = -7005;
        int ERROR_7413 = -7413;
        int ERROR_8010 = -8010;
        int ERROR_8323 = -8323;
        int ERROR_8922 = -8922;
        int ERROR_9025 = -9025;
        int ERROR_800936 = -800936;
        int ERROR_800913 = -800913;
        int ERROR_1400 = -1400;
        int ERROR_1100 = -1100;
        int ERROR_29 = -29;
        int ERROR_3 = -3;
        int ERROR_4 = -4;
        int ERROR_507 = -507;
        int ERROR_50001 = -50001;
        int ERROR_6115 = -6115;
        int ERROR_7006 = -7006;
        int ERROR_7414 = -7414;
        int ERROR_8011 = -8011;
        int ERROR_8330 = -8330;
        int ERROR_6656 = -6656;
        int ERROR_9030 = -9030;
        int ERROR_800937 = -800937;
        int ERROR_800915 = -800915;
        int ERROR_1401 = -1401;
        int ERROR_111 = -111;
        int ERROR_200 = -200;
        int ERROR_30 = -30;
        int ERROR_41 = -41;
        int ERROR_508 = -508;
        int ERROR_50002 = -50002;
        int ERROR_6200 = -6200;
        int ERROR_7007 = -7007;
        int ERROR_7415 = -7415;
        int ERROR_8012 = -8012;
        int ERROR_8331 = -8331;
        int ERROR_6657 = -6657;
        int ERROR_9031 = -9031;
        int ERROR_800938 = -800938;
        int ERROR_12801 = -12801;
        int ERROR_800916 = -800916;
        int ERROR_1402 = -1402;
        int ERROR_112 = -112;
        int ERROR_205 = -205;
        int ERROR_36 = -36;
        int ERROR_400 = -400;
        int ERROR_510 = -510;
        int ERROR_50003 = -50003;
        int ERROR_6201 = -6201;
        int ERROR_7008 = -7008;
        int ERROR_7416 = -7416;
        int ERROR_8013 = -8013;
        int ERROR_8699 = -8699;
        int ERROR_6658 = -6658;
        int ERROR_9010 = -9010;
        int ERROR_800939 = -800939;
        int ERROR_12802 = -12802;
        int ERROR_800917 = -800917;
        int ERROR_141 = -141;
        int ERROR_113 = -113;
        int ERROR_2001 = -2001;
        int ERROR_37 = -37;
        int ERROR_401 = -401;
        int ERROR_511 = -511;
        int ERROR_50004 = -50004;
        int ERROR_6202 = -6202;
        int ERROR_7009 = -7009;
        int ERROR_7417 = -7417;
        int ERROR_8014 = -8014;
        int ERROR_8710 = -8710;
        int ERROR_6659 = -6659;
        int ERROR_9011 = -9011;
        int ERROR_999999 = -999999;
        int ERROR_12803 = -12803;
        int ERROR_800918 = -800918;
        int ERROR_15 = -15;
        int ERROR_114 = -114;
        int ERROR_2002 = -2002;
        int ERROR_3771 = -3771;
        int ERROR_402 = -402;
        int ERROR_512 = -512;
        int ERROR_50005 = -50005;
        int ERROR_6203 = -6203;
        int ERROR_7010 = -7010;
        int ERROR_7418 = -7418;
        int ERROR_8015 = -8015;
        int ERROR_8712 = -8712;
        int ERROR_43 = -43;
        int ERROR_9012 = -9012;
        int ERROR_2911 = -2911;
        int ERROR_12804 = -12804;
        int ERROR_800920 = -800920;
        int ERROR_152 = -152;
        int ERROR_115 = -115;
        int ERROR_2003 = -2003;
        int ERROR_3772 = -3772;
        int ERROR_403 = -403;
        int ERROR_513 = -513;
        int ERROR_50006 = -50006;
        int ERROR_6204 = -6204;
        int ERROR_7011 = -7011;
        int ERROR_7419 = -7419;
        int ERROR_8016 = -8016;
        int ERROR_8713 = -8713;
        int ERROR_44 = -44;
        int ERROR_9013 = -9013;
        int ERROR_2912 = -2912;
        int ERROR_12805 = -12805;
        int ERROR_800921 = -800921;
        int ERROR_154 = -154;
        int ERROR_116 = -116;
        int ERROR_2020 = -2020;
        int ERROR_3773 = -3773;
        int ERROR_404 = -404;
        int ERROR_514 = -514;
        int ERROR_50007 = -50007;
        int ERROR_6205 = -6205;
        int ERROR_7012 = -7012;
        int ERROR_7420 = -7420;
        int ERROR_8017 = -8017;
        int ERROR_8716 = -8716;
        int ERROR_45 = -45;
        int ERROR_9014 = -9014;
        int ERROR_12806 = -12806;
        int ERROR_192 = -192;
        int ERROR_155 = -155;
        int ERROR_117 = -117;
        int ERROR_2030 = -2030;
        int ERROR_3774 = -3774;
        int ERROR_411 = -411;
        int ERROR_515 = -515;
        int ERROR_50008 = -50008;
        int ERROR_6210 = -6210;
        int ERROR_7013 = -7013;
        int ERROR_7421 = -7421;
        int ERROR_8018 = -8018;
        int ERROR_8717 = -8717;
        int ERROR_46 = -46;
        int ERROR_9015 = -9015;
        int ERROR_12807 = -12807;
        int ERROR_193 = -193;
        int ERROR_156 = -156;
        int ERROR_118 = -118;
        int ERROR_2021 = -2021;
        int ERROR_3775 = -3775;
        int ERROR_412 = -412;
        int ERROR_516 = -516;
        int ERROR_50009 = -50009;
        int ERROR_6220 = -6220;
        int ERROR_7014 = -7014;
        int ERROR_7422 = -7422;
        int ERROR_8020 = -8020;
        int ERROR_8718 = -8718;
        int ERROR_47 = -47;
        int ERROR_9016 = -9016;
        int ERROR_12808 = -12808;
        int ERROR_1000 = -1000;
        int ERROR_157 = -157;
        int ERROR_130 = -130;
        int ERROR_2050 = -2050;
        int ERROR_3776 = -3776;
        int ERROR_413 = -413;
        int ERROR_517 = -517;
        int ERROR_50010 = -50010;
        int ERROR_6250 = -6250;
        int ERROR_7015 = -7015;
        int ERROR_7423 = -7423;
        int ERROR_8021 = -8021;
        int ERROR_8719 = -8719;
        int ERROR_48 = -48;
        int ERROR_143 = -143;
        int ERROR_12809 = -12809;
        int ERROR_7801 = -7801;
        int ERROR_158 = -158;
        int ERROR_101 = -101;
        int ERROR_2051 = -2051;
        int ERROR_3777 = -3777;
        int ERROR_415 = -415;
        int ERROR_518 = -518;
        int ERROR_6 = -6;
        int ERROR_6251 = -6251;
        int ERROR_7020 = -7020;
        int ERROR_7424 = -7424;
        int ERROR_8028 = -8028;
        int ERROR_8722 = -8722;
        int ERROR_49 = -49;
        int ERROR_144 = -144;
        int ERROR_12810 = -12810;
        int ERROR_10000 = -10000;
        int ERROR_159 = -159;
        int ERROR_1011 = -1011;
        int ERROR_2053 = -2053;
        int ERROR_300 = -300;
        int ERROR_430 = -430;
        int ERROR_519 = -519;
        int ERROR_600 = -600;
        int ERROR_6252 = -6252;
        int ERROR_7021 = -7021;
        int ERROR_7601 = -7601;
        int ERROR_8029 = -8029;
        int ERROR_8723 = -8723;
        int ERROR_50 = -50;
        int ERROR_145 = -145;
        int ERROR_12811 = -12811;
        int ERROR_100000 = -100000;
        int ERROR_1500 = -1500;
        int ERROR_102 = -102;
        int ERROR_2054 = -2054;
        int ERROR_301 = -301;
        int ERROR_460 = -460;
        int ERROR_520 = -520;
        int ERROR_601 = -601;
        int ERROR_6256 = -6256;
        int ERROR_7022 = -7022;
        int ERROR_7602 = -7602;
        int ERROR_8100 = -8100;
        int ERROR_8724 = -8724;
        int ERROR_51 = -51;
        int ERROR_146 = -146;
        int ERROR_12812 = -12812;
        int ERROR_1001 = -1001;
        int ERROR_1501 = -1501;
        int ERROR_103 = -103;
        int ERROR_2060 = -2060;
        int ERROR_302 = -302;
        int ERROR_497 = -497;
        int ERROR_521 = -521;
        int ERROR_602 = -602;
        int ERROR_6259 = -6259;
        int ERROR_7023 = -7023;
        int ERROR_7603 = -7603;
        int ERROR_8101 = -8101;
        int ERROR_8725 = -8725;
        int ERROR_52 = -52;
        int ERROR_147 = -147;
        int ERROR_12813 = -12813;
        int ERROR_1002 = -1002;
        int ERROR_1503 = -1503;
        int ERROR_104 = -104;
        int ERROR_2061 = -2061;
        int ERROR_303 = -303;
        int ERROR_498 = -498;
        int ERROR_522 = -522;
        int ERROR_603 = -603;
        int ERROR_6301 = -6301;
        int ERROR_7025 = -7025;
        int ERROR_7604 = -7604;
        int ERROR_8102 = -8102;
        int ERROR_8726 = -8726;
        int ERROR_53 = -53;
        int ERROR_148 = -148;
        int ERROR_12814 = -12814;
        int ERROR_1003 = -1003;
        int ERROR_16 = -16;
        int ERROR_105 = -105;
        int ERROR_210 = -210;
        int ERROR_304 = -304;
        int ERROR_499 = -499;
        int ERROR_525 = -525;
        int ERROR_604 = -604;
        int ERROR_6302 = -6302;
        int ERROR_7101 = -7101;
        int ERROR_7605 = -7605;
        int ERROR_8110 = -8110;
        int ERROR_8727 = -8727;
        int ERROR_54 = -54;
        int ERROR_149 = -149;
        int ERROR_12815 = -12815;
        int ERROR_1004 = -1004;
        int ERROR_160 = -160;
        int ERROR_1050 = -1050;
        int ERROR_211 = -211;
        int ERROR_305 = -305;
        int ERROR_4000 = -4000;
        int ERROR_526 = -526;
        int ERROR_605 = -605;
        int ERROR_6401 = -6401;
        int ERROR_7102 = -7102;
        int ERROR_7606 = -7606;
        int ERROR_8111 = -8111;
        int ERROR_8728 = -8728;
        int ERROR_55 = -55;
        int ERROR_150 = -150;
        int ERROR_12816 = -12816;
        int ERROR_1005 = -1005;
        int ERROR_161 = -161;
        int ERROR_1051 = -1051;
        int ERROR_212 = -212;
        int ERROR_306 = -306;
        int ERROR_4001 = -4001;
        int ERROR_527 = -527;
        int ERROR_606 = -606;
        int ERROR_6411 = -6411;
        int ERROR_7103 = -7103;
        int ERROR_7607 = -7607;
        int ERROR_8112 = -8112;
        int ERROR_8729 = -8729;
        int ERROR_59 = -59;
        int ERROR_151 = -151;
        int ERROR_1 = -1;
        int ERROR_1006 = -1006;
        int ERROR_162 = -162;
        int ERROR_106 = -106;
        int ERROR_213 = -213;
        int ERROR_307 = -307;
        int ERROR_4002 = -4002;
        int ERROR_529 = -529;
        int ERROR_607 = -607;
        int ERROR_6412 = -6412;
        int ERROR_7104 = -7104;
        int ERROR_8 = -8;
        int ERROR_8113 = -8113;
        int ERROR_8801 = -8801;
        int ERROR_61 = -61;
        int ERROR_181 = -181;
        int ERROR_31 = -31;
        int ERROR_1020 = -1020;
        int ERROR_167 = -167;
        int ERROR_1061 = -1061;
        int ERROR_214 = -214;
        int ERROR_308 = -308;
        int ERROR_4020 = -4020;
        int ERROR_530 = -530;
        int ERROR_608 = -608;
        int ERROR_6413 = -6413;
        int ERROR_7105 = -7105;
        int ERROR_801 = -801;
        int ERROR_8114 = -8114;
        int ERROR_8810 = -8810;
        int ERROR_62 = -62;
        int ERROR_191 = -191;
        int ERROR_33 = -33;
        int ERROR_1021 = -1021;
        int ERROR_166 = -166;
        int ERROR_1062 = -1062;
        int ERROR_215 = -215;
        int ERROR_3000 = -3000;
        int ERROR_4030 = -4030;
        int ERROR_531 = -531;
        int ERROR_609 = -609;
        int ERROR_6414 = -6414;
        int ERROR_7200 = -7200;
        int ERROR_802 = -802;
        int ERROR_8115 = -8115;
        int ERROR_8813 = -8813;
        int ERROR_67 = -67;
        int ERROR_450 = -450;
        int ERROR_34 = -34;
        int ERROR_1022 = -1022;
        int ERROR_168 = -168;
        int ERROR_1063 = -1063;
        int ERROR_216 = -216;
        int ERROR_3001 = -3001;
        int ERROR_4031 = -4031;
        int ERROR_532 = -532;
        int ERROR_610 = -610;
        int ERROR_6420 = -6420;
        int ERROR_7201 = -7201;
        int ERROR_803 = -803;
        int ERROR_8116 = -8116;
        int ERROR_8814 = -8814;
        int ERROR_68 = -68;
        int ERROR_451 = -451;
        int ERROR_35 = -35;
        int ERROR_1023 = -1023;
        int ERROR_17 = -17;
        int ERROR_107 = -107;
        int ERROR_217 = -217;
        int ERROR_3002 = -3002;
        int ERROR_4221 = -4221;
        int ERROR_533 = -533;
        int ERROR_611 = -611;
        int ERROR_6421 = -6421;
        int ERROR_7203 = -7203;
        int ERROR_804 = -804;
        int ERROR_8120 = -8120;
        int ERROR_8815 = -8815;
        int ERROR_69 = -69;
        int ERROR_452 = -452;
        int ERROR_3500 = -3500;
        int ERROR_1030 = -1030;
        int ERROR_170 = -170;
        int ERROR_10100 = -10100;
        int ERROR_218 = -218;
        int ERROR_3003 = -3003;
        int ERROR_4222 = -4222;
        int ERROR_534 = -534;
        int ERROR_612 = -612;
        int ERROR_6422 = -6422;
        int ERROR_7204 = -7204;
        int ERROR_805 = -805;
        int ERROR_8121 = -8121;
        int ERROR_8816 = -8816;
        int ERROR_70 = -70;
        int ERROR_453 = -453;
        int ERROR_66 = -66;
        int ERROR_1031 = -1031;
        int ERROR_171 = -171;
        int ERROR_10101 = -10101;
        int ERROR_219 = -219;
        int ERROR_3004 = -3004;
        int ERROR_4223 = -4223;
        int ERROR_552 = -552;
        int ERROR_615 = -615;
        int ERROR_650 = -650;
        int ERROR_7220 = -7220;
        int ERROR_806 = -806;
        int ERROR_8122 = -8122;
        int ERROR_8817 = -8817;
        int ERROR_72 = -72;
        int ERROR_454 = -454;
        int ERROR_661 = -661;
        int ERROR_1032 = -1032;
        int ERROR_172 = -172;
        int ERROR_10102 = -10102;
        int ERROR_220 = -220;
        int ERROR_3010 = -3010;
        int ERROR_4224 = -4224;
        int ERROR_553 = -553;
        int ERROR_616 = -616;
        int ERROR_651 = -651;
        int ERROR_7221 = -7221;
        int ERROR_807 = -807;
        int ERROR_8180 = -8180;
        int ERROR_8818 = -8818;
        int ERROR_73 = -73;
        int ERROR_455 = -455;
        int ERROR_662 = -662;
        int ERROR_1040 = -1040;
        int ERROR_173 = -173;
        int ERROR_10103 = -10103;
        int ERROR_222 = -222;
        int ERROR_3011 = -3011;
        int ERROR_4225 = -4225;
        int ERROR_5001 = -5001;
        int ERROR_617 = -617;
        int ERROR_652 = -652;
        int ERROR_7222 = -7222;
        int ERROR_808 = -808;
        int ERROR_8181 = -8181;
        int ERROR_8830 = -8830;
        int ERROR_74 = -74;
        int ERROR_456 = -456;
        int ERROR_663 = -663;
        int ERROR_1041 = -1041;
        int ERROR_174 = -174;
        int ERROR_10104 = -10104;
        int ERROR_230 = -230;
        int ERROR_3012 = -3012;
        int ERROR_4226 = -4226;
        int ERROR_5002 = -5002;
        int ERROR_620 = -620;
        int ERROR_657 = -657;
        int ERROR_7223 = -7223;
        int ERROR_809 = -809;
        int ERROR_8182 = -8182;
        int ERROR_8831 = -8831;
        int ERROR_75 = -75;
        int ERROR_457 = -457;
    }

    /**
     * Positive module numbers. The report methods take a module id as an int (or as a string in
     * reportFilteredEvent) and write it under the "module" key as a decimal string, so MODULE_13
     * is sent as "13".
     */
    public interface ModuleIds {
        int MODULE_1 = 1;
        int MODULE_13 = 13;
        int MODULE_20 = 20;
        int MODULE_21 = 21;
        int MODULE_22 = 22;
        int MODULE_23 = 23;
        int MODULE_24 = 24;
        int MODULE_25 = 25;
        int MODULE_26 = 26;
        int MODULE_27 = 27;
        int MODULE_28 = 28;
        int MODULE_30 = 30;
        int MODULE_31 = 31;
        int MODULE_33 = 33;
        int MODULE_34 = 34;
        int MODULE_35 = 35;
        int MODULE_36 = 36;
        int MODULE_40 = 40;
        int MODULE_41 = 41;
        int MODULE_1000 = 1000;
    }

    /**
     * JSON key names. The builders and report methods here write CONTENT_ID, CONTENT_MODEL,
     * MODULE, POSITION and ARGS, and dispatchEvent reads the same five back with optString.
     * Renaming a value changes the payload that Analytics and the proxy receive.
     */
    public interface EventKeys {
        String CONTENT_ID = "content_id";
        String CONTENT_MODEL = "content_model";
        String MODULE = "module";
        String POSITION = "position";
        String ARGS = "args";
        String UID = "uid";
        String U_ID = "u_id";
        String IS_LIVE = "isLive";
        String ROOM_ID = "room_id";
        String POS = "pos";
        String TAB = "tab";
        String FROM = "from";
    }


    /**
     * Passes an empty args string, so the result has no "args" key at all rather than an empty
     * one. Example: contentId 42 and moduleId 13 give {"content_id":"42","module":"13"}.
     */
    public static JSONObject buildContentJson(long contentId, int moduleId) {
        return buildContentJsonWithArgs(contentId, moduleId, "");
    }

    /**
     * Always returns a non-null object. If a put throws, the catch prints the trace and the object
     * is returned holding whatever keys were set before the failure.
     */
    public static JSONObject buildContentJsonWithArgs(long contentId, int moduleId, String args) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is stored as a decimal string here, while buildEventJson and
            // reportEventChecked store it as a JSON number. A consumer reading content_id must
            // accept both forms.
            jsonObject.put(EventKeys.CONTENT_ID, String.valueOf(contentId));
            jsonObject.put(EventKeys.MODULE, String.valueOf(moduleId));
            // TextUtils.isEmpty treats null and "" alike, so both leave the "args" key out.
            if (!TextUtils.isEmpty(args)) {
                jsonObject.put(EventKeys.ARGS, args);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Payload here is only {"args": args}, with no content id or module. There is also no bridge
     * or token check, so the event is tracked whenever the Analytics calls succeed. Any exception,
     * including one thrown by Analytics, is printed and swallowed, and nothing tells the caller.
     */
    public static void reportEvent(Context context, String eventType, String args, int flushNow) {
        try {
            // Logged before anything can fail, so the line appears even for events that later
            // throw and are never tracked.
            Logger3.log("peacock---->event_type:" + eventType + "---args:" + args);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(EventKeys.ARGS, args);
            Analytics.getInstance(context).track(eventType, jsonObject);
            // Only the exact value 1 forces a flush. Any other value, such as 0, 2 or -1, tracks
            // without the explicit flush call.
            if (flushNow == 1) {
                Analytics.getInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks one event with content id, empty content model, module, position and args. When a
     * bridge is set and AdjustTokenPairs holds an entry for the ids, the event is dropped only
     * when isEvent(eventType) is false and the third element is false. Note that
     * reportFilteredEvent uses the opposite isEvent test.
     */
    public static void reportEventChecked(Context context, String eventType, long contentId, int moduleId, int flushNow, String position, String args) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A long goes in as a JSON number, unlike reportEventWithIds, which sends the same id
            // as a string.
            jsonObject.put(EventKeys.CONTENT_ID, contentId);
            jsonObject.put(EventKeys.CONTENT_MODEL, "");
            jsonObject.put(EventKeys.MODULE, String.valueOf(moduleId));
            jsonObject.put(EventKeys.POSITION, position);
            jsonObject.put(EventKeys.ARGS, args);
            // No bridge means no lookup, so every event passes through when the bridge is null.
            SingletonHolder holder = BridgeHolder.Companion;
            if (((BridgeHolder) holder.getInstance()).bridge != null) {
                // Ids are turned into decimal strings for the lookup, so contentId 42 and moduleId
                // 13 search for the pair ("42", "13").
                Quadruple<String, String, Boolean, String> tokenInfo = AdjustTokenPairs.INSTANCE
                        .findTokenInfo(contentId + "", moduleId + "");
                // Trace: with third false, an event for which isEvent returns false is dropped,
                // and one for which it returns true is tracked. With third true, every event is
                // tracked. getThird() returns a Boolean that is unboxed by the "!", so a null
                // third throws NullPointerException; the catch below then prints it and nothing is
                // tracked.
                if (tokenInfo != null && !tokenInfo.isEvent(eventType)) {
                    if (!tokenInfo.getThird()) {
                        return;
                    }
                }
            }
            Analytics.getInstance(context).track(eventType, jsonObject);
            if (flushNow == 1) {
                Analytics.getInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts both ids to decimal strings and delegates, so the payload carries content_id and
     * module as strings. For example, 42 and 13 become "42" and "13".
     */
    public static void reportEventWithIds(Context context, String eventType, long contentId, int moduleId, int flushNow, String position, String args, String contentModel) {
        reportFilteredEvent(context, eventType, contentId + "", moduleId + "", flushNow, position, args, contentModel);
    }

    /**
     * Same payload as reportEventChecked, except that content_id and module are strings and
     * contentModel comes from the caller. When a bridge is set and an entry exists for the ids,
     * the event is dropped only when isEvent(eventType) is true and the third element is false.
     */
    public static void reportFilteredEvent(Context context, String eventType, String contentId,
                                           String moduleId, int flushNow, String position, String args, String contentModel) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null contentId becomes "null" in the lookup below through string concatenation,
            // while the payload gets whatever put stores for a null value.
            jsonObject.put(EventKeys.CONTENT_ID, contentId);
            jsonObject.put(EventKeys.CONTENT_MODEL, contentModel);
            jsonObject.put(EventKeys.MODULE, moduleId);
            jsonObject.put(EventKeys.POSITION, position);
            jsonObject.put(EventKeys.ARGS, args);
            SingletonHolder holder = BridgeHolder.Companion;
            if (((BridgeHolder) holder.getInstance()).bridge != null) {
                Quadruple<String, String, Boolean, String> tokenInfo = AdjustTokenPairs.INSTANCE
                        .findTokenInfo(contentId + "", moduleId + "");
                // Trace: with third false, an event for which isEvent returns true is dropped, and
                // any other event type is tracked. With third true, nothing is dropped. As in
                // reportEventChecked, a null third throws on unboxing and is swallowed by the
                // catch, so the event is lost.
                if (tokenInfo != null && tokenInfo.isEvent(eventType)) {
                    if (!tokenInfo.getThird()) {
                        return;
                    }
                }
            }
            Analytics.getInstance(context).track(eventType, jsonObject);
            if (flushNow == 1) {
                Analytics.getInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the five-key payload shared by reportActivityEvent and reportFragmentEvent: numeric
     * content_id, empty content_model, module as a string, position and args. The result depends
     * only on the id, module, position and args values. A put failure is printed, and the partly
     * filled object is still returned.
     */
    public static JSONObject buildEventJson(Context context, String eventType, long contentId, int moduleId, String position, String args) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventKeys.CONTENT_ID, contentId);
            jsonObject.put(EventKeys.CONTENT_MODEL, "");
            jsonObject.put(EventKeys.MODULE, String.valueOf(moduleId));
            jsonObject.put(EventKeys.POSITION, position);
            jsonObject.put(EventKeys.ARGS, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Optional sink that receives events in place of the debug log in dispatchEvent and
     * reportAutoTrack. It is volatile so that a value set on one thread is seen by reporting
     * threads without locking. Null means no proxy.
     */
    public static volatile EventCallback eventProxy;

    public static EventCallback getEventProxy() {
        return eventProxy;
    }

    /**
     * Unlike the report methods, it never calls Analytics and has no try/catch. An exception from
     * the proxy, or a NullPointerException from a null jsonObject on the debug path, reaches the
     * caller. With no proxy and no attached debug float, the only effect is the log line.
     */
    public static void dispatchEvent(Context context, String eventType, JSONObject jsonObject) {
        // Read once into a local so that the null check and the call use the same reference even
        // if another thread calls setEventProxy in between.
        EventCallback proxy = eventProxy;
        if (proxy != null) {
            proxy.onEvent(eventType, jsonObject);
        } else {
            // The debug path copies the five known keys with optString, which yields "" for a
            // missing key. Any other keys in the object are not copied into the entry.
            if (DebugFloatManager.attached) {
                TrackLogEntry entry = new TrackLogEntry();
                entry.eventType = eventType;
                entry.contentId = jsonObject.optString(EventKeys.CONTENT_ID);
                entry.position = jsonObject.optString(EventKeys.POSITION);
                entry.args = jsonObject.optString(EventKeys.ARGS);
                entry.module = jsonObject.optString(EventKeys.MODULE);
                entry.contentModel = jsonObject.optString(EventKeys.CONTENT_MODEL);
                DebugFloatManager.getInstance(context).addLog(entry);
            }
        }
        // Reads the field again rather than the local, so under a concurrent setEventProxy the
        // logged proxy can differ from the one that got the event.
        Logger3.log("peacock---->mEventProxy:" + eventProxy + ",event_type:" + eventType + " data:" + JsonUtils.toJson(jsonObject));
    }

    /**
     * Page-view variant. The token check ignores the event type: when a bridge is set and an entry
     * exists for the ids with a false third element, every view is dropped. isDirect chooses
     * between the two Analytics view calls. Failures are printed and swallowed.
     */
    public static void reportActivityEvent(Activity activity, String eventType, long contentId, int moduleId, int flushNow, String position, String args, boolean isDirect) {
        try {
            // The same buildEventJson payload is used by both branches below, so switching
            // isDirect changes the Analytics call but not the data.
            JSONObject jsonObject = buildEventJson(activity, eventType, contentId, moduleId, position, args);
            SingletonHolder holder = BridgeHolder.Companion;
            if (((BridgeHolder) holder.getInstance()).bridge != null) {
                Quadruple<String, String, Boolean, String> pair = AdjustTokenPairs.INSTANCE
                        .findTokenInfo(contentId + "", moduleId + "");
                // The entry exists here with a false third element, so the view is dropped
                // whatever eventType is. A null third throws on unboxing, and the catch below
                // swallows the error, so again nothing is tracked.
                if (pair != null) {
                    if (!pair.getThird()) {
                        return;
                    }
                }
            }
            if (isDirect) {
                // The direct path passes the Activity itself and never passes eventType to
                // Analytics, so eventType affects only the non-direct call.
                Analytics.getInstance(activity).trackActivityView(activity, jsonObject);
            } else {
                Analytics.getInstance(activity).trackView(eventType, jsonObject);
            }
            // The flush runs after either track call and only for flushNow equal to 1, as in the
            // other report methods.
            if (flushNow == 1) {
                Analytics.getInstance(activity).flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragment counterpart of reportActivityEvent, with the same token rule, the same isDirect
     * choice and the same flush rule.
     */
    public static void reportFragmentEvent(Fragment fragment, String eventType, long contentId, int moduleId, int flushNow, String position, String args, boolean isDirect) {
        try {
            // requireContext throws IllegalStateException when the fragment has no context. The
            // catch below swallows that, so a report from a detached fragment is silently skipped.
            Context context = fragment.requireContext();
            JSONObject jsonObject = buildEventJson(context, eventType, contentId, moduleId, position, args);
            SingletonHolder holder = BridgeHolder.Companion;
            // Gate identical to reportActivityEvent: a found entry with a false third element
            // drops the view for any event type.
            if (((BridgeHolder) holder.getInstance()).bridge != null) {
                Quadruple<String, String, Boolean, String> pair = AdjustTokenPairs.INSTANCE
                        .findTokenInfo(contentId + "", moduleId + "");
                if (pair != null) {
                    if (!pair.getThird()) {
                        return;
                    }
                }
            }
            if (isDirect) {
                // As with activities, the direct call takes the Fragment and not eventType.
                Analytics.getInstance(context).trackFragmentView(fragment, jsonObject);
            } else {
                Analytics.getInstance(context).trackView(eventType, jsonObject);
            }
            if (flushNow == 1) {
                Analytics.getInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-direct activity report, so the view is sent through trackView with eventType.
     */
    public static void reportActivity(Activity activity, String eventType, long contentId, int moduleId, int flushNow, String position, String args) {
        reportActivityEvent(activity, eventType, contentId, moduleId, flushNow, position, args, false);
    }

    /**
     * Non-direct fragment report, so the view goes through trackView with eventType.
     */
    public static void reportFragment(Fragment fragment, String eventType, long contentId, int moduleId, int flushNow, String position, String args) {
        reportFragmentEvent(fragment, eventType, contentId, moduleId, flushNow, position, args, false);
    }

    /**
     * Direct activity report through trackActivityView, where eventType still goes into nothing
     * but the method's own arguments and is not sent to Analytics.
     */
    public static void reportActivityDirect(Activity activity, String eventType, long contentId, int moduleId, int flushNow, String position, String args) {
        reportActivityEvent(activity, eventType, contentId, moduleId, flushNow, position, args, true);
    }

    /**
     * Direct fragment report through trackFragmentView. eventType is not sent to Analytics on this
     * path.
     */
    public static void reportFragmentDirect(Fragment fragment, String eventType, long contentId, int moduleId, int flushNow, String position, String args) {
        reportFragmentEvent(fragment, eventType, contentId, moduleId, flushNow, position, args, true);
    }

    /**
     * Null is ignored. addIfAbsent compares with equals, so registering the same listener twice
     * still gives only one call per reportAutoTrack.
     */
    public static void addListener(app.log.EventReporter listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    /**
     * Null is ignored. Removing a listener that was never added has no effect.
     */
    public static void removeListener(app.log.EventReporter listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Passing null clears the proxy and returns dispatchEvent and reportAutoTrack to the debug-log
     * path.
     */
    public static void setEventProxy(EventCallback eventCallback) {
        eventProxy = eventCallback;
    }

    /**
     * Sends a log-level record in three stages: Analytics.trackLog first, then the proxy or debug
     * log, then every listener. An exception before the listener loop skips every later stage, and
     * the outer catch discards it without even printing it, so the caller is never told.
     */
    public static void reportAutoTrack(Context context, String level, String module, String title, String content) {
        try {
            // Runs before the JSON is built, so the record reaches Analytics even when no proxy or
            // debug float is present. If this call throws, the proxy and the listeners never see
            // the record.
            Analytics.getInstance(context).trackLog(level, module, title, content);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("level", level);
            jsonObject.put("module", module);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            // Local copy for the same reason as in dispatchEvent: the check and the call must see
            // one reference.
            EventCallback proxy = eventProxy;
            if (proxy != null) {
                // The proxy always gets the fixed event type "auto_track", with the four strings
                // under the plain keys level, module, title and content.
                proxy.onEvent("auto_track", jsonObject);
                Logger3.log("peacock----> -- -args:" + jsonObject);
            } else {
                // Only args is set on this entry, holding the whole JSON text. Its eventType and
                // the other fields stay at their defaults, unlike the entries built in
                // dispatchEvent.
                if (DebugFloatManager.attached) {
                    TrackLogEntry entry = new TrackLogEntry();
                    entry.args = jsonObject.toString();
                    DebugFloatManager.getInstance(context).addLog(entry);
                    Logger3.log("peacock----> -- -args:" + entry.args);
                }
            }

            // a failing listener must not stop the others
            for (app.log.EventReporter listener : listeners) {
                // The try is per listener, and it catches Throwable, so Errors are also stopped
                // here. Listeners receive the four raw strings rather than the JSON object, and
                // they run even when no proxy or debug float is present.
                try {
                    listener.report(level, module, title, content);
                } catch (Throwable ignored) {
                }
            }

        } catch (Exception e) {
        }

    }
}

/*
 * Holds integer message type codes as interface constants, which Java makes implicitly public,
 * static and final; each name simply carries its own value.
 */
package im.chat.adapter;

/**
 * Message type codes.
 */
public interface MessageCodes {
    /**
     * Codes 1 through 8 are consecutive; after that the set has gaps, for example 9, 10 and 12 to
     * 15 have no constant.
     */
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;

    int CODE_11 = 11;

    int CODE_16 = 16;

    int CODE_17 = 17;

    /**
     * Values 18 to 23 are not defined between CODE_17 and CODE_24.
     */
    int CODE_24 = 24;

    int CODE_25 = 25;

    int CODE_26 = 26;

    int CODE_27 = 27;

    int CODE_28 = 28;

    int CODE_29 = 29;

    int CODE_30 = 30;

    int CODE_31 = 31;

    int CODE_32 = 32;

    int CODE_33 = 33;

    int CODE_34 = 34;

    /**
     * Values 35, 36, 38 and 39 have no constant here.
     */
    int CODE_37 = 37;

    int CODE_40 = 40;

    int CODE_41 = 41;

    int CODE_43 = 43;

    int CODE_44 = 44;

    int CODE_46 = 46;

    int CODE_47 = 47;

    int CODE_48 = 48;

    int CODE_49 = 49;

    int CODE_50 = 50;

    int CODE_51 = 51;

    int CODE_54 = 54;

    int CODE_55 = 55;

    int CODE_56 = 56;

    int CODE_57 = 57;

    int CODE_58 = 58;

    int CODE_59 = 59;

    int CODE_60 = 60;

    int CODE_61 = 61;

    int CODE_62 = 62;

    int CODE_63 = 63;

    int CODE_64 = 64;

    int CODE_65 = 65;

    int CODE_66 = 66;

    int CODE_67 = 67;

    int CODE_68 = 68;

    int CODE_69 = 69;

    int CODE_70 = 70;

    int CODE_71 = 71;

    /**
     * 72 is skipped, as are 77, 85, 86, 89, 90 and 103 further down.
     */
    int CODE_73 = 73;

    int CODE_74 = 74;

    int CODE_75 = 75;

    int CODE_76 = 76;

    int CODE_78 = 78;

    int CODE_79 = 79;

    int CODE_80 = 80;

    int CODE_81 = 81;

    int CODE_82 = 82;

    int CODE_83 = 83;

    int CODE_84 = 84;

    int CODE_87 = 87;

    int CODE_88 = 88;

    int CODE_91 = 91;

    int CODE_92 = 92;

    int CODE_93 = 93;

    int CODE_94 = 94;

    int CODE_95 = 95;

    int CODE_96 = 96;

    int CODE_97 = 97;

    int CODE_98 = 98;

    int CODE_99 = 99;

    int CODE_100 = 100;

    int CODE_101 = 101;

    int CODE_102 = 102;

    /**
     * From CODE_104 to CODE_147 every value is defined with no gaps.
     */
    int CODE_104 = 104;

    int CODE_105 = 105;

    int CODE_106 = 106;

    int CODE_107 = 107;

    int CODE_108 = 108;

    int CODE_109 = 109;

    int CODE_110 = 110;

    int CODE_111 = 111;

    int CODE_112 = 112;

    int CODE_113 = 113;

    int CODE_114 = 114;

    int CODE_115 = 115;

    int CODE_116 = 116;

    int CODE_117 = 117;

    int CODE_118 = 118;

    int CODE_119 = 119;

    int CODE_120 = 120;

    int CODE_121 = 121;

    int CODE_122 = 122;

    int CODE_123 = 123;

    int CODE_124 = 124;

    int CODE_125 = 125;

    int CODE_126 = 126;

    int CODE_127 = 127;

    int CODE_128 = 128;

    int CODE_129 = 129;

    int CODE_130 = 130;

    int CODE_131 = 131;

    int CODE_132 = 132;

    int CODE_133 = 133;

    int CODE_134 = 134;

    int CODE_135 = 135;

    int CODE_136 = 136;

    int CODE_137 = 137;

    int CODE_138 = 138;

    int CODE_139 = 139;

    int CODE_140 = 140;

    int CODE_141 = 141;

    int CODE_142 = 142;

    int CODE_143 = 143;

    int CODE_144 = 144;

    int CODE_145 = 145;

    int CODE_146 = 146;

    int CODE_147 = 147;

    /**
     * The only negative code; it has the same value, -1, that UndefMessageItem returns from
     * viewType.
     */
    int CODE_MINUS_1 = -1;
}

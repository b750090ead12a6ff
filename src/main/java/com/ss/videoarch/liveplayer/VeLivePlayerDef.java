/*
 * Holds the player's public vocabulary as nested types, with no behaviour of its own. Most choices
 * are enums, such as status, stream type, format, protocol, pixel and buffer layout, rotation,
 * mirror, effect, sharpen level and fill mode. Open-ended or combinable values are instead plain
 * constants grouped in holder classes: resolution strings, SVC play-type results, audio-balance
 * bit flags and DRM type numbers. VeLivePlayerStreamData takes its stream defaults from here: FLV
 * format, TCP protocol, main stream type and the "origin" resolution.
 */
package com.ss.videoarch.liveplayer;

/**
 * 定义播放器相关的对外类型，如播放器的状态、播放器支持的格式等。以外部类、静态内部类和内部类的形式组织划分。
 */
public class VeLivePlayerDef {

    /**
     * VeLivePlayerStatus表示播放器的状态。
     */
    public enum VeLivePlayerStatus {
        VeLivePlayerStatusStopped,    //停止
        VeLivePlayerStatusPaused,     //暂停
        VeLivePlayerStatusPrepared,   //准备完成
        VeLivePlayerStatusPlaying ,   //正在播放
        VeLivePlayerStatusError      //播放错误
    }

    /**
     * VeLivePlayerStreamType表示播放流类型。
     */
    public enum VeLivePlayerStreamType {
        VeLivePlayerStreamTypeMain,  //主流
        VeLivePlayerStreamTypeBackup     //备份流
    }

    /**
     * VeLivePlayerFormat表示视频流的格式。
     */
    public enum VeLivePlayerFormat {
        /**
         * VeLivePlayerStreamData uses FLV as the default for both each stream's format and the
         * overall defaultFormat.
         */
        VeLivePlayerFormatFLV,     //flv格式
        VeLivePlayerFormatHLS,     //hls格式
        VeLivePlayerFormatRTM ,    //rtm格式
        VeLivePlayerFormatCMAF   //CMAF格式
    }

    /**
     * VeLivePlayerProtocol表示视频流的协议。
     */
    public enum VeLivePlayerProtocol {
        /**
         * VeLivePlayerStreamData starts defaultProtocol at TCP.
         */
        VeLivePlayerProtocolTCP,    //TCP协议
        VeLivePlayerProtocolQUIC,   //QUIC协议
        VeLivePlayerProtocolTLS,    //TLS协议
        VeLivePlayerProtocolHTTP2
    }

    /**
     * VeLivePlayerResolutionSwitchReason表示分辨率切换原因。
     */
    public enum VeLivePlayerResolutionSwitchReason {
        VeLiveplayerResolutionSwitchByAuto,  //自动切换
        VeLiveplayerResolutionSwitchByManual //手动切换
    }

    /**
     * VeLivePlayerPixelFormat表示视频帧像素格式。
     */
    public enum VeLivePlayerPixelFormat {
        VeLivePlayerPixelFormatUnknown,     //未知格式
        VeLivePlayerPixelFormatRGBA32,      //RGBA32格式
        VeLivePlayerPixelFormatTexture,     //原始纹理
        VeLivePlayerPixelFormatI420         //I420格式
    }

    /**
     * VeLivePlayerVideoBufferType表示视频帧buffer类型。
     */
    public enum VeLivePlayerVideoBufferType {
        VeLivePlayerVideoBufferTypeUnknown,     //未知格式
        VeLivePlayerVideoBufferTypeByteBuffer,  //byteBuffer
        VeLivePlayerVideoBufferTypeByteArray,   //byteArray
        VeLivePlayerVideoBufferTypeTexture,    //纹理
    }

    /**
     * VeLivePlayerRotation表示视频帧逆时针旋转角度。
     */
    public enum VeLivePlayerRotation {
        /**
         * The ordinal times 90 gives the counterclockwise angle, e.g.
         * VeLivePlayerRotation270.ordinal() is 3, and 3 * 90 = 270.
         */
        VeLivePlayerRotation0,    //0度不产生旋转
        VeLivePlayerRotation90,   //逆时针旋转90度
        VeLivePlayerRotation180,  //逆时针旋转180度
        VeLivePlayerRotation270   //逆时针旋转270度
    }

    /**
     * VeLivePlayerMirror表示视频帧镜像类型。
     */
    public enum VeLivePlayerMirror {
        VeLivePlayerMirrorNone,        //无镜像
        VeLivePlayerMirrorHorizontal,  //水平镜像
        VeLivePlayerMirrorVertical     //垂直镜像

    }

    /**
     * VeLivePlayerAudioBufferType表示音频帧buffer类型。
     */
    public enum VeLivePlayerAudioBufferType {
        VeLivePlayerAudioBufferTypeUnknown,     //未知格式
        VeLivePlayerAudioBufferTypeByteArray,   //byteArray
        VeLivePlayerAudioBufferTypeByteBuffer,  //byteBuffer
    }    

    /**
     * VeLivePlayerResolution封装分辨率。实际的分辨率枚举由业务区分。
     */   
    public static class VeLivePlayerResolution {
        /**
         * The constants are only suggested values; the constructor accepts any string, so callers
         * may pass resolution names of their own.
         */
        public static final String VeLivePlayerResolutionHD = "hd";             //高清
        public static final String VeLivePlayerResolutionAO = "ao";
        public static final String VeLivePlayerResolutionSD  = "sd";            //标清
        public static final String VeLivePlayerResolutionLD = "ld";             //流畅
        public static final String VeLivePlayerResolutionUHD = "uhd";           //超清
        /**
         * VeLivePlayerStreamData writes the literal "origin" for its defaults, which equals this
         * constant.
         */
        public static final String VeLivePlayerResolutionOrigin = "origin";     //原分辨率
        /**
         * The class does not override equals, so two instances holding "hd" are not equal by
         * equals; compare resolutionStr instead.
         */
        public String resolutionStr;   //分辨率字符串(根据业务侧自定义)

        /**
         * Stores the argument as given, with no check against the constants above, and null is
         * accepted.
         */
        public VeLivePlayerResolution(String resolutionStr) {
            this.resolutionStr = resolutionStr;
        }

        @Override
        public String  toString() {
            // For example, new VeLivePlayerResolution("hd") prints as
            // VeLivePlayerResolution{resolutionStr='hd'}.
            return "VeLivePlayerResolution{" +
                    "resolutionStr='" + resolutionStr + '\'' +
                    '}';
        }
    }

    /**
     * VeLivePlayerSvcPlayType表示SVC播放类型的结果。
     */
    public class VeLivePlayerSvcPlayType {
        /**
         * The Fail names are negative, NotInvoke is zero and the Success names are positive, while
         * Unknown sits far below at -99. The class is an inner class, but its compile-time
         * constants are read without any instance.
         */
        public static final int SvcPlayTypeUnknown = -99;
        public static final int SvcPlayTypeFailP2PFirst = -2;
        public static final int SvcPlayTypeFailParamMissing = -1;
        public static final int SvcPlayTypeNotInvoke = 0;
        public static final int SvcPlayTypeSuccessNotDefine = 1;
        public static final int SvcPlayTypeSuccessNoConflict = 2;
        public static final int SvcPlayTypeSuccessSVCFirst = 3;
    }

    /**
     * VeLivePlayerEffectType表示播放器特效类型
     */       
    public enum VeLivePlayerEffectType {
        VeLivePlayerEffectUnknown,
        VeLivePlayerEffectAudioBalance,      //人声平衡
        VeLivePlayerEffectAudioMetric        //人声平衡数据回调
    }

    /**
     * VeLivePlayerAudioBalanceType表示对应的人声平衡的功能。
     */    
    public class VeLivePlayerAudioBalanceType {
        /**
         * Each flag takes its own bit (1, 2, 4, 8), so flags combine with |, e.g. IsCompressor |
         * IsOnlineLoudNorm = 5 and all four = 15. Test one with (mask & IsClimiter) != 0.
         */
        public static final int IsCompressor   =  (0x1);             //使用压缩
        public static final int IsClimiter  =  (0x1 << 1);           //使用限幅
        public static final int IsOnlineLoudNorm  =   (0x1 << 2);    //使用增益
        public static final int IsLoudnessStrategy3  =  (0x1 << 3);  //使用策略3
    }

    /**
     * VeLivePlayerVideoEffectSharpenLevel锐化等级，支持6个等级 
     */  
    public enum VeLivePlayerVideoEffectSharpenLevel {
        /**
         * Unknown comes first, followed by the six real levels, so the enum has seven constants in
         * all.
         */
        VeLivePlayerSharpenLevelUnknown,            //未知
        VeLivePlayerSharpenLevelVeryWeak,           //非常弱
        VeLivePlayerSharpenLevelWeak,               //弱
        VeLivePlayerSharpenLevelMedium,             //中等
        VeLivePlayerSharpenLevelStrong,             //强
        VeLivePlayerSharpenLevelGAME1,              //专用于游戏，较弱
        VeLivePlayerSharpenLevelGAME2               //专用于游戏，较强
    }    

    /**
     * SmoothSwitchMode表示平滑切换模式
     */  
    public enum SmoothSwitchMode {
        NONE,
        LLASH,
        RTM,
    }

    /**
     * VeLivePlayerFillMode视频显示模式
     */  
    public enum VeLivePlayerFillMode {
        /**
         * AspectFit may leave empty bands inside the window, AspectFill may crop the picture, and
         * FullFill may distort its proportions.
         */
        VeLivePlayerFillModeAspectFit,   //画面保持比例缩放，完整显示
        VeLivePlayerFillModeFullFill,    //撑满窗口
        VeLivePlayerFillModeAspectFill   //画面保持比例放大，充满窗口    
    }


    /**
     * VeLivePlayerDRMType DRM加密类型  
     */      
    public static class VeLivePlayerDRMType {
        /**
         * These are mutable static ints rather than final constants, so they cannot be used as
         * switch case labels and code elsewhere can change them.
         */
        public static int Widevine = 3;
        public static int OverseaWidevine = 5;
    }
}

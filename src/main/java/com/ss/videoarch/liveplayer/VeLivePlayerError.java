/*
 * Carries one player error as a main code, an optional sub code and an optional message, each set
 * through one of four constructors. The two nested holders list the known codes.
 * VeLivePlayerErrorCode is the general table, and VeLivePlayerSupportResolutionSwitchError holds
 * the results of a resolution-switch check. Both tables store their codes as public static ints
 * that are not final.
 */
package com.ss.videoarch.liveplayer;

/**
 * VeLivePlayerError表示播放器内部错误。
 */
public class VeLivePlayerError {

    /**
     * VeLivePlayerErrorCode表示播放器内部错误码，所有播放内部的错误都以播放器错误回调的方式抛出错误码。
     */
    public static class VeLivePlayerErrorCode {
        /**
         * Codes are grouped by range: 0 means success, -1 to -4 are general, the -100s cover
         * address, stream data and retry, the -200s network, the -300s demux, decode,
         * super-resolution, sharpening and licence features, the -400s DRM, the -500s rendering,
         * effect and resolution switch, and -999 anything else. The fields are not final, so
         * compare them with if rather than switch.
         */
        public static int VeLivePlayerNoError = 0;
        public static int VeLivePlayerInvalidLicense = -1;     //Invalid license
        public static int VeLivePlayerInvalidParameter = -2;   //Invalid parameter
        public static int VeLivePlayerErrorRefused = -3;       //Invalid operation refused
        public static int VeLivePlayerErrorLibraryLoadFailed = -4;         //library load failed
        public static int VeLivePlayerErrorPlayUrl = -100;                 //错误的播放地址
        public static int VeLivePlayerErrorNoStreamData = -101;            //流中没有有效的音视频数据
        public static int VeLivePlayerErrorInternalRetryStart = -102;            //内部重试开始
        public static int VeLivePlayerErrorInternalRetryFailed = -103;    //内部重试失败
        public static int VeLivePlayerErrorDemuxFailed = -300;            //demux出错
        public static int VeLivePlayerErrorDecodeFailed = -301;           //解码出错
        public static int VeLivePlayerErrorAVOutputFailed = -302;         //音视频数据输出失败
        public static int VeLivePlayerErrorSRDeviceUnsupported = -303;         //设备不支持超分
        public static int VeLivePlayerErrorSRResolutionUnsupported = -304;     //分辨率不支持超分
        public static int VeLivePlayerErrorSRFpsUnsupported = -305;            //帧率不支持超分
        public static int VeLivePlayerErrorSRInitFail = -306;                  //超分参数初始化失败
        public static int VeLivePlayerErrorSRExecuteFail = -307;               //超分执行失败
        public static int VeLivePlayerLicenseUnsupportedH265 = -308;           //不支持H265
        public static int VeLivePlayerErrorSharpenDeviceUnsupported = -309;         //设备不支持锐化
        public static int VeLivePlayerErrorSharpenResolutionUnsupported = -310;     //分辨率不支持锐化
        public static int VeLivePlayerErrorSharpenFpsUnsupported = -312;            //帧率不支持锐化
        public static int VeLivePlayerErrorSharpenInitFail = -313;                  //锐化参数初始化失败
        public static int VeLivePlayerErrorLicenseUnsupportedH266 = -314;      //不支持H266
        public static int VeLivePlayerErrorLicenseUnsupportedABR = -315;       //不支持ABR
        public static int VeLivePlayerErrorLicenseUnsupportedDRM = -316;       //不支持DRM
        public static int VeLivePlayerErrorLicenseUnsupportedSEI = -317;       //不支持SEI
        public static int VeLivePlayerErrorLicenseUnsupportedSuperResolution = -318;       //不支持超分
        public static int VeLivePlayerErrorLicenseUnsupportedSharpen = -319;       //不支持锐化
        public static int VeLivePlayerErrorLicenseUnsupportedQUIC = -320;      //不支持QUIC
        public static int VeLivePlayerErrorLicenseUnsupportedCMAF = -321;      //不支持CMAF
        public static int VeLivePlayerErrorLicenseUnsupportedDASH = -322;      //不支持DASH
        public static int VeLivePlayerErrorLicenseUnsupportedRTM = -323;       //不支持RTM
        public static int VeLivePlayerErrorLicenseUnsupportedMainBackup = -324;    //不支持主备源
        public static int VeLivePlayerErrorLicenseUnsupportedFLVLowLatency = -325; //不支持FLV低延时
        /**
         * The -400 group holds the DRM key-exchange failures.
         */
        public static int VeLivePlayerDRMFetchCKCFailed = -400;                //drm拉取CKC失败
        public static int VeLivePlayerDRMFetchSPCFailed = -401;                //drm拉取SPC失败
        public static int VeLivePlayerErrorInternal = -999;                    //其他内部错误
    
        public static int VeLivePlayerErrorNotSupportTextureRender = -508;                    //不支持纹理渲染
        public static int VeLivePlayerErrorInitICEffectFail = -509;                          //初始化ICEffect失败
        public static int VeLivePlayerErrorNotSupportResolutionSwitch = -510;                          //分辨率不支持切换

        
        // 网络相关错误
        public static int VeLivePlayerErrorDnsParseFailed = -200;             //DNS解析失败
        /**
         * The network codes are declared after the -500 group, so their place in the file does not
         * follow their numbers.
         */
        public static int VeLivePlayerErrorNetworkRequestFailed = -201;       //网络请求失败(拉流失败)
    }

    /**
     * VeLivePlayerSupportResolutionSwitchError表示分辨率切换检查的错误码。
     */
    public static class VeLivePlayerSupportResolutionSwitchError {
        /**
         * The values 0 and -1 to -6 reuse numbers from VeLivePlayerErrorCode, e.g. -1 is
         * InvalidLicense there and InvalidRes here. A bare int therefore cannot show which table
         * it belongs to.
         */
        public static int VeLivePlayerNoError = 0;
        public static int VeLivePlayerErrorInvalidRes = -1;   //分辨率不合法
        public static int VeLivePlayerErrorSameRes = -2;      //切换的分辨率和当前一致
        public static int VeLivePlayerErrorStatusInvalid = -3;  //播放器状态不合法
        public static int VeLivePlayerErrorResNotFound = -4;    //分辨率无效(找不到该分辨率对应的流地址)
        public static int VeLivePlayerErrorFormatNotSupport = -5;    //切换后的分辨率和当前播放的流格式不一致，暂不支持
        public static int VeLivePlayerErrorConfigNotSupport = -6;    //分辨率切换功能不支持   

    }

    /**
     * Every constructor sets this field.
     */
    public int mErrorCode;
    /**
     * -1 marks "no sub code". Only the two constructors that take subCode change it, so new
     * VeLivePlayerError(-2) keeps -1.
     */
    public int mSubCode = -1;
    /**
     * Stays null unless a constructor that takes msg is used, and toString then prints it as
     * 'null'.
     */
    public String mErrorMsg;

    public VeLivePlayerError(int code) {
        this.mErrorCode = code;
    }
    /**
     * A literal null second argument picks this overload, because the (int, int) overload cannot
     * take null.
     */
    public VeLivePlayerError(int code , String msg) {
        this.mErrorCode = code;
        this.mErrorMsg = msg;
    }
    public VeLivePlayerError(int code , int subCode) {
        this.mErrorCode = code;
        this.mSubCode = subCode;
    }
    public VeLivePlayerError(int code , int subCode,  String msg) {
        this.mErrorCode = code;
        this.mSubCode = subCode;
        this.mErrorMsg = msg;
    }
    @Override
    public String toString() {
        // Fields print in the order code, message, sub code. For example, new
        // VeLivePlayerError(-100, "bad url") gives VeLivePlayerError{mErrorCode=-100,
        // mErrorMsg='bad url', mSubCode=-1}.
        final StringBuilder sb = new StringBuilder("VeLivePlayerError{");
        sb.append("mErrorCode=").append(mErrorCode);
        sb.append(", mErrorMsg='").append(mErrorMsg).append('\'');
        sb.append(", mSubCode=").append(mSubCode);
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Describes what to play. It holds two feature flags, a default resolution, format and protocol,
 * and separate main and backup lists of VeLivePlayerStream. Each stream entry pairs a url with its
 * resolution, bitrate, format and stream type. All fields are public and start from the defaults
 * set in their initializers, so a caller fills them in before handing the object over.
 */
package com.ss.videoarch.liveplayer;

import java.util.List;

/**
 * VeLivePlayerStreamData表示流控制信息(单流和多流)。
 */
public class VeLivePlayerStreamData {

    public static class VeLivePlayerStream {
        /**
         * Stays null until the caller sets it.
         */
        public String url = null;                                                         //播放地址
        /**
         * Each stream gets its own resolution object, so changing one stream's resolutionStr
         * leaves the others unchanged.
         */
        public VeLivePlayerDef.VeLivePlayerResolution resolution = new VeLivePlayerDef.VeLivePlayerResolution("origin");   //分辨率
        /**
         * Defaults to 0 when not set.
         */
        public long bitrate;                                                              //码率
        public VeLivePlayerDef.VeLivePlayerFormat format = VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatFLV;      //流格式
        public VeLivePlayerDef.VeLivePlayerStreamType streamType = VeLivePlayerDef.VeLivePlayerStreamType.VeLivePlayerStreamTypeMain; //流类型

        // 与类同名的普通方法，不是构造函数
        public void VeLivePlayerStream() {}

        @Override
        public String  toString() {
            // Nests the toString output of the resolution and the enum constant names. A stream
            // with an unset url prints url='null'.
            return "VeLivePlayerStream{" +
                    "url='" + url + '\'' +
                    ", resolution=" + resolution +
                    ", bitrate=" + bitrate +
                    ", format=" + format +
                    ", streamType=" + streamType +
                    '}';
        }
    }
    public boolean enableABR = false;                                                                   //是否开启ABR
    public boolean enableMainBackupSwitch = false;                                                      //是否开启主备切换
    /**
     * Each data object also creates its own "origin" resolution, separate from those of its
     * streams.
     */
    public VeLivePlayerDef.VeLivePlayerResolution defaultResolution = new VeLivePlayerDef.VeLivePlayerResolution("origin");             //默认分辨率
    public VeLivePlayerDef.VeLivePlayerFormat defaultFormat = VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatFLV; //默认格式
    public VeLivePlayerDef.VeLivePlayerProtocol defaultProtocol = VeLivePlayerDef.VeLivePlayerProtocol.VeLivePlayerProtocolTCP;         //默认协议
    /**
     * Both lists start as null rather than empty, so any reader must check for null before
     * iterating.
     */
    public List<VeLivePlayerStream> mainStreamList = null;                                              //主流列表
    public List<VeLivePlayerStream> backupStreamList = null;                                            //备份流列表

    @Override
    public String toString() {
        // List.toString calls each stream's toString, so the output shows the whole tree of data.
        // A list that was never set prints as mainStreamList=null.
        return "VeLivePlayerStreamData{" +
                "enableABR=" + enableABR +
                ", enableMainBackupSwitch=" + enableMainBackupSwitch +
                ", defaultResolution=" + defaultResolution +
                ", defaultFormat=" + defaultFormat +
                ", defaultProtocol=" + defaultProtocol +
                ", mainStreamList=" + mainStreamList +
                ", backupStreamList=" + backupStreamList +
                '}';
    }
}

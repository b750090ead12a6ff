/*
 * Holds three fixed string tag constants and a shared instance created through the int
 * constructor.
 */
package app.log;

import f41.l_2;

/**
 * tag 常量
 */
public final class DebugTags {

    @l_2
    public static final DebugTags instance = new DebugTags(0);
    public DebugTags(){}
    /**
     * The int argument is ignored.
     */
    public DebugTags(int i) {}
    @l_2
    public static final String deviceEnvTag = "DeviceEnvDetection";
    @l_2
    public static final String heartRateTag = "HeartRateStageCenter";
    @l_2
    public static final String vrHatTag = "VRHatDisplayTrace";
}

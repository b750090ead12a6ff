package cn.lannenia.common.utils;

import f41.l_2;

import java.math.BigDecimal;

public final class FloatUtils {
    private static final float EPSILON = 0.000001f;
    
    /**
     * 单例实例
     */
    @l_2
    public static final FloatUtils INSTANCE = new FloatUtils();

    private FloatUtils() {
    }

    /**
     * 判断两个float数值是否相等
     * 使用误差范围来避免精度问题
     *
     * @param a 第一个float值
     * @param b 第二个float值
     * @return 如果两个float值相等则返回true，否则返回false
     */
    public final boolean areEqual(float a, float b) {
        // Absolute tolerance: 1.0f and 1.0000005f count as equal. For larger magnitudes, where
        // neighbouring floats are further apart than the tolerance, only identical values pass.
        // NaN never equals anything.
        return Math.abs(a - b) < EPSILON;
    }
    
    /**
     * 判断两个float数值是否相等（使用BigDecimal精确比较）
     * 避免精度问题
     *
     * @param a 第一个float值
     * @param b 第二个float值
     * @return 如果两个float值相等则返回true，否则返回false
     */
    public final boolean areFloatEqual(float a, float b) {
        // String.valueOf gives the short decimal form, so 0.1f compares as 0.1. NaN or infinity
        // makes the BigDecimal constructor throw.
        BigDecimal num1 = new BigDecimal(String.valueOf(a));
        BigDecimal num2 = new BigDecimal(String.valueOf(b));
        return num1.compareTo(num2) == 0;
    }
}

/*
 * Computes a gift total as combo times × group size × quantity in BigInteger, so large products
 * cannot overflow int, and decides whether that total needs a large-amount confirmation.
 */
package app.gift3;

import java.math.BigInteger;

/** 首次送礼与大额礼物确认共用的金额计算。 */
public final class AmountUtils {

    public static BigInteger calculateTotal(int comboTimes, int groupSize, int quantityValue) {
        // Negative combo times or a non-positive group size or quantity yields zero, while zero
        // combo times simply multiplies out to zero.
        if (comboTimes < 0 || groupSize <= 0 || quantityValue <= 0) {
            return BigInteger.ZERO;
        }
        return BigInteger.valueOf(comboTimes)
                .multiply(BigInteger.valueOf(groupSize))
                .multiply(BigInteger.valueOf(quantityValue));
    }

    /**
     * Large only when the threshold is positive and b is false; e.g. 3 × 2 × 10 = 30 against a
     * threshold of 20 gives true, and 30 against 0 gives false.
     */
    public static boolean isLargeAmount(int sendAction, boolean b, BigInteger totalAmount) {
        return sendAction > 0 && !b && totalAmount.compareTo(BigInteger.valueOf(sendAction)) >= 0;
    }
}

/*
 * Checks the total of three factors as a BigInteger, and the large-amount test against a
 * threshold.
 */
package app.gift3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;

import org.junit.Test;

public class AmountUtilsTest {

    @Test
    public void totalIsTheProductAndZeroForInvalidInput() {
        assertEquals(BigInteger.valueOf(30000), AmountUtils.calculateTotal(3, 10, 1000));
        // (2^31 − 1)² = 2^62 − 2^32 + 1 = 4611686014132420609, so the product stays exact far past
        // the int range.
        assertEquals(new BigInteger("4611686014132420609"),
                AmountUtils.calculateTotal(Integer.MAX_VALUE, Integer.MAX_VALUE, 1));
        // A single negative factor gives zero rather than a negative total.
        assertEquals(BigInteger.ZERO, AmountUtils.calculateTotal(-1, 10, 1000));
    }

    @Test
    public void largeAmountReachesTheThresholdUnlessDisabled() {
        assertTrue(AmountUtils.isLargeAmount(100, false, BigInteger.valueOf(100)));
        assertFalse(AmountUtils.isLargeAmount(100, true, BigInteger.valueOf(1000)));
        assertFalse(AmountUtils.isLargeAmount(0, false, BigInteger.valueOf(1000)));
    }
}

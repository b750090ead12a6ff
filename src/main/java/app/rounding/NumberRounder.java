package app.rounding;

import co0.h0_2;

import java.math.RoundingMode;

import markers.ClassMarker;
import markers.TypeMarker;

/**
 * Rounds values of type {@code X} to a double using a {@link RoundingMode}.
 */
@ImageLoader
@ClassMarker
@TypeMarker
public abstract class NumberRounder<X extends Number & Comparable<X>> {
  public NumberRounder() {}

  /**
   * Returns the difference of {@code a} and {@code b}.
   */
  public abstract X combine(X a, X b);

  /** Converts {@code x} to a double, rounding arbitrarily. */
  public abstract double toDouble(X x);

  /** Returns the sign of {@code x}. */
  public abstract int signum(X x);

  /** Converts {@code d} to an X using the given rounding mode. */
  public abstract X fromDouble(double d, RoundingMode mode);

  public final double roundToDouble(X x, RoundingMode mode) {
    h0_2.F(x, "x");
    h0_2.F(mode, "mode");

    double roundArbitrarily = toDouble(x);
    // An infinite arbitrary rounding means x lies beyond the finite double range. Each mode then
    // picks either the largest finite double or infinity, with x's sign.
    if (Double.isInfinite(roundArbitrarily)) {
      switch (mode) {
        case DOWN:
        case HALF_EVEN:
        case HALF_DOWN:
        case HALF_UP:
          // x is non-zero here, so signum is ±1 and the result is ±MAX_VALUE.
          return (Double.MAX_VALUE * signum(x));
        case FLOOR:
          return (roundArbitrarily == Double.POSITIVE_INFINITY)
              ? Double.MAX_VALUE
              : Double.NEGATIVE_INFINITY;
        case CEILING:
          return (roundArbitrarily == Double.POSITIVE_INFINITY)
              ? Double.POSITIVE_INFINITY
              : -Double.MAX_VALUE;
        case UNNECESSARY:
          throw new ArithmeticException(x + " cannot be represented precisely as a double");
        case UP:
          return roundArbitrarily;
      }
    }

    // Compare x with its arbitrary rounding to decide which neighbouring double to take.
    X rx = fromDouble(roundArbitrarily, RoundingMode.UNNECESSARY);
    // When this is >= 0, x is at or above rx, so rx is its lower neighbour. When it is < 0, rx is
    // its upper neighbour.
    int cmpXToDouble = ((Comparable<X>)x).compareTo((X)rx);
    double xLow, xHigh;
    X rxLow, rxHigh;

    switch (mode) {
      case DOWN:
        if (signum(x) >= 0) {
          // -Math.nextUp(-d) is the next double below d.
          return (cmpXToDouble >= 0) ? roundArbitrarily : -Math.nextUp(-roundArbitrarily);
        } else {
          return (cmpXToDouble <= 0) ? roundArbitrarily : Math.nextUp(roundArbitrarily);
        }
      case UP:
        if (signum(x) >= 0) {
          return (cmpXToDouble <= 0) ? roundArbitrarily : Math.nextUp(roundArbitrarily);
        } else {
          return (cmpXToDouble >= 0) ? roundArbitrarily : -Math.nextUp(-roundArbitrarily);
        }
      case FLOOR:
        return (cmpXToDouble >= 0) ? roundArbitrarily : -Math.nextUp(-roundArbitrarily);
      case CEILING:
        return (cmpXToDouble <= 0) ? roundArbitrarily : Math.nextUp(roundArbitrarily);
      case UNNECESSARY:
        WalkLeakObserver.checkRoundingUnnecessary(cmpXToDouble == 0);
        return roundArbitrarily;
      case HALF_EVEN:
      case HALF_DOWN:
      case HALF_UP:
        // fall through to more complex logic below
        break;
      default:
        throw new AssertionError("impossible");
    }

    // Bracket x between two adjacent doubles with xLow <= x <= xHigh. Keep rxLow and rxHigh as
    // their X values.
    if (cmpXToDouble >= 0) {
      xLow = roundArbitrarily;
      xHigh = Math.nextUp(roundArbitrarily);
      // roundArbitrarily is MAX_VALUE, so no tie-breaking is possible and it is returned as is.
      if (xHigh == Double.POSITIVE_INFINITY) {
        // No finite double above; keep the arbitrary rounding.
        return roundArbitrarily;
      }
      rxLow = rx;
      rxHigh = fromDouble(xHigh, RoundingMode.CEILING);

    } else {
      // x lies below rx
      xHigh = roundArbitrarily;
      xLow = -Math.nextUp(-roundArbitrarily);
      if (xLow == Double.NEGATIVE_INFINITY) {
        // No finite double below; keep the arbitrary rounding.
        return roundArbitrarily;
      }
      rxLow = fromDouble(xLow, RoundingMode.FLOOR);
      rxHigh = rx;
    }

    // combine subtracts, so these are the distances x - rxLow and rxHigh - x, whatever the names
    // say.
    X xLowMidpoint = combine(x, rxLow);
    X xHighMidpoint = combine(rxHigh, x);

    int lowVsMid = ((Comparable<X>)xLowMidpoint).compareTo((X)xHighMidpoint);
    if (lowVsMid < 0) {
      // We are strictly closer to xLow than xHigh; round to 'xLow'
      return xLow;
    } else if (lowVsMid > 0) {
      // We are strictly closer to xHigh than xLow; round 'xHigh'
      return xHigh;
    } else {
      // There is a tie!
      switch (mode) {
        case HALF_EVEN:
          // Pick the one whose lowest mantissa bit is even.
          return (Double.doubleToRawLongBits(xLow) & 1L) == 0 ? xLow : xHigh;
        case HALF_DOWN:
          // HALF_DOWN resolves a tie toward zero and HALF_UP away from it. Which of xLow and xHigh
          // that means depends on x's sign.
          return signum(x) >= 0 ? xLow : xHigh;
        case HALF_UP:
          return signum(x) >= 0 ? xHigh : xLow;
        default:
          throw new AssertionError("impossible");
      }
    }
  }

  public NumberRounder(int i) {}
}

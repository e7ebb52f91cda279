/*
 * Integer division and base-2 logarithm of an int, each rounded by a java.math.RoundingMode.
 * divide truncates first and returns exact results directly. Otherwise it uses the mode, the sign
 * of the exact quotient and the remainder to decide whether to step one unit away from zero. log2
 * works from the bit length given by Integer.numberOfLeadingZeros.
 */
package app.math;

import java.math.RoundingMode;
import java.util.Objects;

public final class IntMath {
    public static int divide(int dividend, int divisor, RoundingMode roundingMode) {
        Objects.requireNonNull(roundingMode);
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java division truncates toward zero and the remainder keeps the dividend's sign, e.g. -7
        // / 2 gives -3 with remainder -1. Integer.MIN_VALUE / -1 wraps to Integer.MIN_VALUE with
        // remainder 0 and is returned unchanged.
        int quotient = dividend / divisor;
        int remainder = dividend - (divisor * quotient);
        if (remainder == 0) {
            return quotient;
        }
        boolean increment;
        // +1 when the exact quotient is positive, -1 when it is negative
        int signum = ((dividend ^ divisor) >> 31) | 1;
        switch (roundingMode) {
            case UNNECESSARY:
                if (remainder != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                increment = false;
                break;
            case DOWN:
                increment = false;
                break;
            case FLOOR:
                // For divide(-7, 2, FLOOR) signum is -1, so the quotient -3 steps down to -4.
                increment = signum < 0;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN: {
                int absRemainder = Math.abs(remainder);
                // Compares the remainder with its distance to the next multiple, and a positive
                // result means past the half. For divide(7, 2, HALF_EVEN) it is 1 - (2 - 1) = 0, a
                // tie, so the odd quotient 3 becomes 4.
                int comparison = absRemainder - (Math.abs(divisor) - absRemainder);
                if (comparison == 0) {
                    increment = roundingMode == RoundingMode.HALF_UP
                            || (roundingMode == RoundingMode.HALF_EVEN & (quotient & 1) != 0);
                } else {
                    increment = comparison > 0;
                }
                break;
            }
            default:
                throw new AssertionError();
        }
        return increment ? quotient + signum : quotient;
    }

    public static int log2(int x, RoundingMode roundingMode) {
        if (x <= 0) {
            throw new IllegalArgumentException(new StringBuilder(27).append("x").append(" (").append(x)
                    .append(") must be > 0").toString());
        }
        switch (roundingMode) {
            case UNNECESSARY:
                // x & (x - 1) clears the lowest set bit, leaving 0 only for powers of two: 8 & 7
                // is 0, while 6 & 5 is 4.
                if (!(x > 0 & (x & (x - 1)) == 0)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                break;
            case DOWN:
            case FLOOR:
                break;
            case UP:
            case CEILING:
                // The bit length of x - 1 rounds up: for x = 5 it is 32 - 29 = 3, and for x = 1 it
                // gives 0.
                return 32 - Integer.numberOfLeadingZeros(x - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN: {
                int numberOfLeadingZeros = Integer.numberOfLeadingZeros(x);
                // -1257966797 is 0xB504F333, roughly sqrt(2) * 2^31, the rounding midpoint
                return (31 - numberOfLeadingZeros) + (((-1257966797 >>> numberOfLeadingZeros) - x) >>> 31);
            }
            default:
                throw new AssertionError();
        }
        // Floor is the index of the highest set bit, e.g. 31 - 29 = 2 for x = 5.
        return 31 - Integer.numberOfLeadingZeros(x);
    }
}

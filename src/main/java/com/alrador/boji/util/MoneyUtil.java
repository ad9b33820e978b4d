package com.alrador.boji.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and distance text.
 */
public class MoneyUtil {

    private MoneyUtil() {
    }

    /**
     * Rounds half up to at most {@code scale} decimals and drops trailing zeros, without grouping:
     * formatMoney(600, 1) gives "600", formatMoney(12.55, 1) gives "12.6", formatMoney(0.5, 1)
     * gives "0.5".
     */
    public static String formatMoney(double money, int scale) {
        if (Double.isNaN(money) || Double.isInfinite(money)) {
            return "0";
        }
        BigDecimal value = new BigDecimal(Double.toString(money)).setScale(Math.max(scale, 0), RoundingMode.HALF_UP);
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}

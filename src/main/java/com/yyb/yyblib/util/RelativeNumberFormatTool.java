package com.yyb.yyblib.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short text for large counts. In the "PY" (Chinese) style counts below 10,000 are shown as they
 * are, larger ones in 万 (ten thousands) or 亿 (hundred millions) with at most one decimal, e.g.
 * 9999 gives "9999", 12345 gives "1.2万", 250000000 gives "2.5亿". Any other style gives the
 * plain number.
 */
public class RelativeNumberFormatTool {
    public static final String PY = "PY";

    private static final long TEN_THOUSAND = 10000L;
    private static final long HUNDRED_MILLION = 100000000L;

    private RelativeNumberFormatTool() {
    }

    public static String relativeNumberFormat(long number, String style) {
        if (!PY.equals(style)) {
            return String.valueOf(number);
        }
        long abs = Math.abs(number);
        if (abs < TEN_THOUSAND) {
            return String.valueOf(number);
        }
        if (abs < HUNDRED_MILLION) {
            return scaled(number, TEN_THOUSAND) + "万";
        }
        return scaled(number, HUNDRED_MILLION) + "亿";
    }

    /** Same as {@link #relativeNumberFormat(long, String)} for a count given as text. */
    public static String relativeNumberFormat(String number, String style) {
        if (number == null || number.trim().isEmpty()) {
            return "0";
        }
        try {
            return relativeNumberFormat(new BigDecimal(number.trim()).longValue(), style);
        } catch (NumberFormatException e) {
            return number;
        }
    }

    private static String scaled(long number, long unit) {
        // Rounded down, so 99,999 reads 9.9万 rather than 10.0万.
        BigDecimal value = BigDecimal.valueOf(number).divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString();
    }
}

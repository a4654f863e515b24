package com.quavifen.yjzhiyun.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as text.
 */
public class FormatUtils {

    /**
     * Two decimals, rounded half up: 12.5 gives "12.50".
     */
    public static String doubleFormat(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

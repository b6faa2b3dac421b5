package com.quadebex.shoppingguide.util.price;

import java.math.BigDecimal;

/**
 * Prices as the lists show them: no trailing zeros, e.g. 9.90 shows "9.9" and 10.00 shows "10".
 */
public class PriceFormatter {
    public static String format(double price) {
        return new BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString();
    }
}

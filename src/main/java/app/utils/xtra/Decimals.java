package app.utils.xtra;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as text with two decimals, no grouping (e.g. "1234.50").
 */
public class Decimals {

    public static String get2(double value) {
        return get2(BigDecimal.valueOf(value));
    }

    public static String get2(BigDecimal value) {
        return (value == null ? BigDecimal.ZERO : value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

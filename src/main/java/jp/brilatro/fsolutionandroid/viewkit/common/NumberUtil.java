/*
 * Formats numbers for display: plain grouped numbers in US style, play counts shortened with the
 * 10k and 100m unit templates from string resources, compact K/M/B suffixes, and prices led by a
 * currency symbol. The two abbreviating methods pick the largest unit the value reaches and pass
 * the scaled number through decimalString. Null input gives "0", an empty string or a zero price
 * instead of throwing.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import jp.brilatro.fsolutionandroid.viewkit.R;

public class NumberUtil {
    /**
     * These are BigDecimal so the division below can keep one fractional digit.
     */
    private static final BigDecimal tenThousand = new BigDecimal("10000");
    private static final BigDecimal hundredMillion = new BigDecimal("100000000");

    @NonNull
    public static String decimalString(@Nullable final BigInteger number) {
        if(number == null) {
            return "0";
        }
        // Locale.US fixes comma grouping whatever the device locale, e.g. 1234567 becomes
        // "1,234,567".
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    @NonNull
    public static String decimalString(@Nullable final BigDecimal number) {
        if(number == null) {
            return "0";
        }
        // The default NumberFormat keeps at most three fraction digits, so 1.23456 prints as
        // "1.235".
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    @NonNull
    public static String decimalStringWithLocalizedSymbol(
        @NonNull final Context context,
        @Nullable final BigInteger number
    ) {
        String playCountString;

        if(number == null) {
            // A null count still goes through the count template with "0" and is then wrapped in
            // the play-count title.
            playCountString = context.getString(R.string.brilatro___number_n_count, "0");

        } else {
            BigDecimal target = new BigDecimal(number);

            // Example: 123,456,789 divided by 100,000,000 at scale 1 with FLOOR gives 1.2, so
            // "1.2" fills the 100m template.
            if(target.compareTo(hundredMillion) >= 0) {
                playCountString = context.getString(
                    R.string.brilatro___number_n_100m_count,
                    decimalString(target.divide(hundredMillion, 1, RoundingMode.FLOOR))
                );

            } else if(target.compareTo(tenThousand) >= 0) {
                // Flooring means 98,765 becomes 9.8, not 9.9; 10,000 becomes 1.0, which
                // decimalString prints as "1".
                playCountString = context.getString(
                    R.string.brilatro___number_n_10k_count,
                    decimalString(target.divide(tenThousand, 1, RoundingMode.FLOOR))
                );

            } else {
                playCountString = context.getString(
                    R.string.brilatro___number_n_count,
                    decimalString(target)
                );
            }
        }
        // Every branch ends up inside the play-count title, so callers always get the full label.
        return context.getString(R.string.brilatro___title_play_count, playCountString);
    }

    @NonNull
    public static String decimalStringWithSymbol(@Nullable final BigInteger value) {
        if(value == null) {
            return "";

        } else {
            // Integer division truncates, e.g. 1,999,999 gives "1M"; values under 1000 get no
            // suffix.
            BigInteger billion = new BigInteger("1000000000");
            BigInteger million = new BigInteger("1000000");
            BigInteger thousand = new BigInteger("1000");

            if(value.compareTo(billion) >= 0) {
                return  decimalString(value.divide(billion)) + "B";
            }
            if(value.compareTo(million) >= 0) {
                return  decimalString(value.divide(million)) + "M";
            }
            if(value.compareTo(thousand) >= 0) {
                return  decimalString(value.divide(thousand)) + "K";
            }
            return  decimalString(value);
        }
    }

    @NonNull
    public static String priceStringWithSymbol(
        @Nullable final Double price,
        @Nullable final String currencyCode
    ) {
        // Unlike decimalString this uses the device's default locale, so separators follow the
        // device.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();

        // A null currency code falls back to JPY.
        String target = currencyCode == null ? "JPY" : currencyCode;
        String displayString;

        try {
            Currency currency = Currency.getInstance(target);
            displayString = currency.getSymbol();
        } catch (Exception e) {
            // Currency.getInstance rejects unknown codes; the error is logged and the JPY symbol
            // is used instead.
            Logger.getInstance().error(NumberUtil.class.getSimpleName(), e);
            displayString = Currency.getInstance("JPY").getSymbol();
        }

        // Example: price 1234.5 with "USD" gives the USD symbol followed by "1,234.5" in a US
        // locale; a null price formats as 0.
        return displayString
            + numberFormat.format(price == null ? 0d : price);
    }

}

/*
 * Turns the server's string fields into numbers, flags, short counts, grouped numbers, dates and
 * masked phone numbers, reading malformed text as zero or returning it unchanged.
 */
package com.ralnorio.base.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Conversions of the server's string fields for display. */
public class StringUtils2 {

    protected StringUtils2() {
    }

    /** The number, or 0 when the text is not one. */
    public static int toInt(String value) {
        try {
            // Whitespace is trimmed first: " 42 " gives 42, while "4.2" or a value beyond int
            // range gives 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Server flags: "T", "true" or "1". */
    public static boolean toBoolean(String value) {
        // "T" and "1" must match exactly and "true" may be in any case; anything else, null
        // included, is false.
        return "T".equals(value) || "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** A count for display: 12345 becomes "1.2万". */
    public static String formatCount(String value) {
        int count = toInt(value);
        // 12345 / 10000.0 = 1.2345, shown with at most one decimal as "1.2万"; 10000 gives "1万",
        // and anything below 10000 stays the plain number.
        return count >= 10000 ? new DecimalFormat("0.#").format(count / 10000.0) + "万" : String.valueOf(count);
    }

    public static double parse(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A large number with digit grouping: 21000000 becomes "21,000,000". */
    public static String format(double value) {
        // Rounds to at most two decimals, so 1234.567 gives "1,234.57"; the separators follow the
        // default locale.
        return new DecimalFormat("#,##0.##").format(value);
    }

    /** A time in epoch milliseconds as "yyyy-MM-dd HH:mm"; other text is shown as it is. */
    public static String formatTime(String value) {
        return formatMillis(value, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(String value) {
        return formatMillis(value, "yyyy-MM-dd");
    }

    private static String formatMillis(String value, String pattern) {
        // Only text of ten or more digits is read as milliseconds; anything else, null included,
        // is returned unchanged.
        if (value == null || !value.matches("\\d{10,}")) {
            return value;
        }
        // The date is formatted in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(value)));
    }

    /** "13800001234" becomes "138****1234". */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Keeps the first three and last four characters and always puts exactly four stars
        // between them, so the 7-character "1234567" gives "123****4567".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}

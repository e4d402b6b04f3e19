/*
 * Formats whole numbers with comma thousands separators, using US symbols whatever the device
 * locale. For example, 1234567 becomes "1,234,567".
 */
package com.evtaza.connectworld.luckynumber;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtils {
    // 将字符串类型的long型整数转换为千分位符的形式
    public static String formatNumberString(String numberStr) {
        if (TextUtils.isEmpty(numberStr)) {
            // Null or empty input formats as "0".
            return formatNumber(0L);
        }
        
        try {
            long number = Long.parseLong(numberStr);
            return formatNumber(number);
        } catch (Exception e) {
            // Unparseable text, such as "12.5" or a number beyond the long range, comes back
            // unchanged.
            return numberStr;
        }
    }

    // 将long型整数转换为千分位符的形式
    public static String formatNumber(long number) {
        DecimalFormat formatter = new DecimalFormat("#,###", new DecimalFormatSymbols(new Locale("en", "US")));
        return formatter.format(number);
    }
}

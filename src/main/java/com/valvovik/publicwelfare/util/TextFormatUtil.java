/*
 * Formats a short label so it takes up about formatMaxLength character widths. Text at or beyond
 * that length is shrunk evenly. Shorter text is padded: placeholder characters are inserted
 * between every pair of characters, made transparent and scaled so the gaps fill the missing
 * width.
 */
package com.valvovik.publicwelfare.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class TextFormatUtil {
    /**
     * 在每两个字符之间插入指定数量的占位字符
     */
    private static String formatStr(String text, int formatMaxLength) {
        if (TextUtils.isEmpty(text)) return "";
        int strLen = text.length();
        String replaceStr = "";
        for (int m = 0; m < formatMaxLength; m++) {
            replaceStr += "正";
        }
        StringBuilder strBuilder = new StringBuilder(text);
        for (int n = strLen - 1; n > 0; n--) {
            strBuilder.insert(n, replaceStr);
        }
        text = strBuilder.toString();
        return text;
    }

    /**
     * 算法思想：利用span属性非均匀等比调整字符间隙
     */
    public static SpannableString formatText(String text, int formatMaxLength) {
        // Null or empty input returns null, unlike formatStr's "".
        if (TextUtils.isEmpty(text)) return null;
        int strLen = text.length();
        SpannableString spannableString = new SpannableString(text);
        if (strLen == 1) return spannableString;
        if (strLen >= formatMaxLength) {
            // Example: 5 characters with formatMaxLength 4 scales every character to 0.8.
            double scale = formatMaxLength * 1.0 / strLen;
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan((float) scale);
            spannableString.setSpan(sizeSpan, 0, strLen, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Here 2 <= strLen < formatMaxLength and formatMaxLength >= 3, so the inserted run
            // length is at least 1 and the divisor in scale is never zero.
            text = formatStr(text, formatMaxLength - 2);
            int upStrLen = formatMaxLength - 2;
            // Example "ABC" with 5: scale = 2 / (2 * 3) = 1/3, so each 3-character gap is one
            // width wide and the total is 3 + 2 = 5.
            double scale = (formatMaxLength - strLen) * 1.0 / ((strLen - 1) * upStrLen);
            spannableString = new SpannableString(text);
            // 把插入的占位字符缩小并设为透明
            for (int i = 1; i < text.length(); i = i + formatMaxLength - 1) {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan((float) (scale));
                ForegroundColorSpan color = new ForegroundColorSpan(Color.TRANSPARENT);
                spannableString.setSpan(sizeSpan, i, i + formatMaxLength - 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(color, i, i + formatMaxLength - 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}

/*
 * Checks that a string is exactly eleven digits and starts with 1; null returns false.
 */
package com.norlatro.itferservice.util;

public class StringUtils {

    /** 11 位、以 1 开头的手机号 */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}

/* Written for this project from how its own code uses it: format checks for a mobile number, a password and a WeChat id typed in forms. */
package com.melrimex.chat.melrimex.utils;

public final class PhoneUtils {
    private PhoneUtils() {
    }

    /** A mainland mobile number: 11 digits starting with 1 and a digit from 3 to 9. */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && phone.trim().matches("1[3-9]\\d{9}");
    }

    /** A password of 6 to 16 letters and digits. */
    public static boolean checkPass(String pass) {
        return pass != null && pass.matches("[A-Za-z0-9]{6,16}");
    }

    /** A WeChat id: 6 to 20 letters, digits, '_' or '-', starting with a letter. */
    public static boolean checkWxNum(String wx) {
        return wx != null && wx.trim().matches("[A-Za-z][A-Za-z0-9_-]{5,19}");
    }
}

package com.jn.road.utils;

public class RegExpUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhone(String phone) {
        return phone.matches("1[0-9]{10}");
    }

    /**
     * 8 to 20 characters, letters and digits only.
     */
    public static boolean isPassword(String password) {
        return password.matches("[A-Za-z0-9]{8,20}");
    }

    /**
     * Holds at least one letter and at least one digit.
     */
    public static boolean isMediumPassword(String password) {
        return password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }
}

/*
 * Checks account-screen input against fixed patterns. Both checks return false for null instead of
 * throwing.
 */
package com.fenvolin.apps.utils;

import java.util.regex.Pattern;

/**
 * The input rules the account screens check.
 */
public class Regexp {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** 6 to 16 letters or digits, as the password hint says. */
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPwd(String text) {
        return text != null && PWD.matcher(text).matches();
    }
}

/*
 * Puts the parent DateUtils in this package, adding nothing of its own.
 */
package com.syletor.apps.utils;

public class DateUtils extends com.fenvolin.apps.utils.DateUtils {
}

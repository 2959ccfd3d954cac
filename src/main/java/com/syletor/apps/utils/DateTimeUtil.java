/*
 * Puts the parent DateTimeUtil in this package, adding nothing of its own.
 */
package com.syletor.apps.utils;

public class DateTimeUtil extends com.fenvolin.apps.utils.DateTimeUtil {
}

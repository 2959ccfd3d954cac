/*
 * Makes the fenvolin DateTimeUtil available under this package, unchanged.
 */
package com.dralerio.sports.utils;

public class DateTimeUtil extends com.fenvolin.apps.utils.DateTimeUtil {
}

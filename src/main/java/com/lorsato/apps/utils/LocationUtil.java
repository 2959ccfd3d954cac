/*
 * Puts the parent LocationUtil in this package, adding nothing of its own.
 */
package com.lorsato.apps.utils;

public class LocationUtil extends com.fenvolin.apps.utils.LocationUtil {
}

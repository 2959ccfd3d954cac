/*
 * Makes the fenvolin LocationUtil available under this package, unchanged.
 */
package com.dralerio.sports.utils;

public class LocationUtil extends com.fenvolin.apps.utils.LocationUtil {
}

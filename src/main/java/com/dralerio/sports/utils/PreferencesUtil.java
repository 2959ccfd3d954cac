/*
 * Makes the fenvolin PreferencesUtil available under this package, unchanged.
 */
package com.dralerio.sports.utils;

public class PreferencesUtil extends com.fenvolin.apps.utils.PreferencesUtil {
}

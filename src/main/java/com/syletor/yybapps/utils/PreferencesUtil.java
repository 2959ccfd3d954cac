/*
 * Puts the parent PreferencesUtil in this package, adding nothing of its own.
 */
package com.syletor.yybapps.utils;

public class PreferencesUtil extends com.fenvolin.apps.utils.PreferencesUtil {
}

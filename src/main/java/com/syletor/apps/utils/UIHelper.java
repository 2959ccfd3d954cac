/*
 * Puts the parent UIHelper in this package, adding nothing of its own.
 */
package com.syletor.apps.utils;

public class UIHelper extends com.fenvolin.apps.utils.UIHelper {
}

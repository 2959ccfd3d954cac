/*
 * Makes the fenvolin ZuiXinData available under this package, unchanged.
 */
package com.dralerio.sports.NetWork.respond;

public class ZuiXinData extends com.fenvolin.apps.NetWork.respond.ZuiXinData {
}

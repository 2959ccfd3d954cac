/*
 * Adds nothing to the fenvolin ZuiXinData it extends.
 */
package com.lorsato.apps.NetWork.respond;

public class ZuiXinData extends com.fenvolin.apps.NetWork.respond.ZuiXinData {
}

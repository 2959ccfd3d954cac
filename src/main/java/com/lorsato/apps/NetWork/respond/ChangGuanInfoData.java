/*
 * Adds nothing to the fenvolin ChangGuanInfoData it extends.
 */
package com.lorsato.apps.NetWork.respond;

public class ChangGuanInfoData extends com.fenvolin.apps.NetWork.respond.ChangGuanInfoData {
}

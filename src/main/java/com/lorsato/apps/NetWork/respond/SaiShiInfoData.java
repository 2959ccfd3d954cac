/*
 * Adds nothing to the fenvolin SaiShiInfoData it extends.
 */
package com.lorsato.apps.NetWork.respond;

public class SaiShiInfoData extends com.fenvolin.apps.NetWork.respond.SaiShiInfoData {
}

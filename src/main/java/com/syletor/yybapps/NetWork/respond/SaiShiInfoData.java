/*
 * Puts the parent SaiShiInfoData in this package, adding nothing of its own.
 */
package com.syletor.yybapps.NetWork.respond;

public class SaiShiInfoData extends com.fenvolin.apps.NetWork.respond.SaiShiInfoData {
}

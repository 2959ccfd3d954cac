/*
 * Makes the fenvolin SaiShiInfoData available here with no added members.
 */
package com.dralerio.sports.NetWork.respond;

public class SaiShiInfoData extends com.fenvolin.apps.NetWork.respond.SaiShiInfoData {
}

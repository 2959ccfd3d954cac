/*
 * Makes the fenvolin YunDongInfoData available under this package, unchanged.
 */
package com.dralerio.sports.NetWork.respond;

public class YunDongInfoData extends com.fenvolin.apps.NetWork.respond.YunDongInfoData {
}

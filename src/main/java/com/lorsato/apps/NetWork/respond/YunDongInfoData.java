/*
 * Adds nothing to the fenvolin YunDongInfoData it extends.
 */
package com.lorsato.apps.NetWork.respond;

public class YunDongInfoData extends com.fenvolin.apps.NetWork.respond.YunDongInfoData {
}

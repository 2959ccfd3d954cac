/*
 * Makes the fenvolin XiangMuData type usable under this package, unchanged.
 */
package com.dralerio.sports.NetWork.respond;

public class XiangMuData extends com.fenvolin.apps.NetWork.respond.XiangMuData {
}

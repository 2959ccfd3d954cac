/*
 * Puts the parent XiangMuData in this package, adding nothing of its own.
 */
package com.syletor.apps.NetWork.respond;

public class XiangMuData extends com.fenvolin.apps.NetWork.respond.XiangMuData {
}

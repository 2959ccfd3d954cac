/*
 * Puts the parent ShangChengInfoData in this package, adding nothing of its own.
 */
package com.syletor.yybapps.NetWork.respond;

public class ShangChengInfoData extends com.fenvolin.apps.NetWork.respond.ShangChengInfoData {
}

/*
 * Makes the fenvolin ShangChengInfoData available here, adding no members.
 */
package com.dralerio.sports.NetWork.respond;

public class ShangChengInfoData extends com.fenvolin.apps.NetWork.respond.ShangChengInfoData {
}

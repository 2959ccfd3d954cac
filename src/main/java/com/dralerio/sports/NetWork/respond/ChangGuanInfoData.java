/*
 * Makes the fenvolin ChangGuanInfoData available here with no added members.
 */
package com.dralerio.sports.NetWork.respond;

public class ChangGuanInfoData extends com.fenvolin.apps.NetWork.respond.ChangGuanInfoData {
}

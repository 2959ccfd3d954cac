/*
 * Puts the parent ChangGuanInfoData in this package, adding nothing of its own.
 */
package com.syletor.apps.NetWork.respond;

public class ChangGuanInfoData extends com.fenvolin.apps.NetWork.respond.ChangGuanInfoData {
}

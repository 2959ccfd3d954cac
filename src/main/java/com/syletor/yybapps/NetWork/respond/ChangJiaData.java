/*
 * Puts the parent ChangJiaData in this package, adding nothing of its own.
 */
package com.syletor.yybapps.NetWork.respond;

public class ChangJiaData extends com.fenvolin.apps.NetWork.respond.ChangJiaData {
}

/*
 * Puts the parent HomeData in this package, adding nothing of its own.
 */
package com.syletor.yybapps.NetWork.respond;

public class HomeData extends com.fenvolin.apps.NetWork.respond.HomeData {
}

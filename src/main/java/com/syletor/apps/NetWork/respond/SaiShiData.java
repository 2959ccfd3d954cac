/*
 * Puts the parent SaiShiData in this package, adding nothing of its own.
 */
package com.syletor.apps.NetWork.respond;

public class SaiShiData extends com.fenvolin.apps.NetWork.respond.SaiShiData {
}

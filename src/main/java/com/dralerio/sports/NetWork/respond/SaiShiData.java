/*
 * Makes the fenvolin SaiShiData available under this package, unchanged.
 */
package com.dralerio.sports.NetWork.respond;

public class SaiShiData extends com.fenvolin.apps.NetWork.respond.SaiShiData {
}

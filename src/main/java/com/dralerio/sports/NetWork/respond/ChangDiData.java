/*
 * Makes the fenvolin ChangDiData available under this package, adding nothing.
 */
package com.dralerio.sports.NetWork.respond;

public class ChangDiData extends com.fenvolin.apps.NetWork.respond.ChangDiData {
}

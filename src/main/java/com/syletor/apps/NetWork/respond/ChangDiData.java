/*
 * Puts the parent ChangDiData in this package, adding nothing of its own.
 */
package com.syletor.apps.NetWork.respond;

public class ChangDiData extends com.fenvolin.apps.NetWork.respond.ChangDiData {
}

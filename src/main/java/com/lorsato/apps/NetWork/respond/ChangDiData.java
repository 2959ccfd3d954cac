/*
 * Adds nothing to the fenvolin ChangDiData it extends.
 */
package com.lorsato.apps.NetWork.respond;

public class ChangDiData extends com.fenvolin.apps.NetWork.respond.ChangDiData {
}

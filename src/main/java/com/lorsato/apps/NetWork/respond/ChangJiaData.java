/*
 * Adds nothing to the fenvolin ChangJiaData it extends.
 */
package com.lorsato.apps.NetWork.respond;

public class ChangJiaData extends com.fenvolin.apps.NetWork.respond.ChangJiaData {
}

/*
 * Puts the parent FengGeData in this package, adding nothing of its own.
 */
package com.syletor.apps.NetWork.respond;

public class FengGeData extends com.fenvolin.apps.NetWork.respond.FengGeData {
}

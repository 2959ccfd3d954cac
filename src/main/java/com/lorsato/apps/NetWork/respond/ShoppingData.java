/*
 * Adds nothing to the fenvolin ShoppingData it extends.
 */
package com.lorsato.apps.NetWork.respond;

public class ShoppingData extends com.fenvolin.apps.NetWork.respond.ShoppingData {
}

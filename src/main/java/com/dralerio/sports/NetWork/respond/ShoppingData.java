/*
 * Makes the fenvolin ShoppingData available under this package, unchanged.
 */
package com.dralerio.sports.NetWork.respond;

public class ShoppingData extends com.fenvolin.apps.NetWork.respond.ShoppingData {
}

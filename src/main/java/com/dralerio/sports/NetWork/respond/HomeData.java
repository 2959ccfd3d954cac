/*
 * Makes the fenvolin HomeData available under this package, unchanged.
 */
package com.dralerio.sports.NetWork.respond;

public class HomeData extends com.fenvolin.apps.NetWork.respond.HomeData {
}

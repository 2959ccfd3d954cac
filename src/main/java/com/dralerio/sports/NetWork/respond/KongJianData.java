/*
 * Makes the fenvolin KongJianData available under this package, unchanged.
 */
package com.dralerio.sports.NetWork.respond;

public class KongJianData extends com.fenvolin.apps.NetWork.respond.KongJianData {
}

/*
 * Adds nothing to the fenvolin KongJianData it extends.
 */
package com.lorsato.apps.NetWork.respond;

public class KongJianData extends com.fenvolin.apps.NetWork.respond.KongJianData {
}

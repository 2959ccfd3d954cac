/*
 * Adds nothing to the fenvolin ShangChengData it extends.
 */
package com.lorsato.apps.NetWork.respond;

public class ShangChengData extends com.fenvolin.apps.NetWork.respond.ShangChengData {
}

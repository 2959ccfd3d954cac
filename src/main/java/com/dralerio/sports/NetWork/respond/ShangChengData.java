/*
 * Makes the fenvolin ShangChengData available here with no added members.
 */
package com.dralerio.sports.NetWork.respond;

public class ShangChengData extends com.fenvolin.apps.NetWork.respond.ShangChengData {
}

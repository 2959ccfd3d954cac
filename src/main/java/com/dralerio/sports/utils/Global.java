/*
 * Makes the fenvolin Global available under this package, unchanged.
 */
package com.dralerio.sports.utils;

public class Global extends com.fenvolin.apps.utils.Global {
}

/*
 * Puts the parent Global in this package, adding nothing of its own.
 */
package com.lorsato.apps.utils;

public class Global extends com.fenvolin.apps.utils.Global {
}

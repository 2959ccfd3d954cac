/*
 * Puts the parent Regexp in this package, adding nothing of its own.
 */
package com.lorsato.apps.utils;

public class Regexp extends com.fenvolin.apps.utils.Regexp {
}

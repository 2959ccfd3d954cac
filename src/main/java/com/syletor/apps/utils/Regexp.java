/*
 * Puts the parent Regexp in this package, adding nothing of its own.
 */
package com.syletor.apps.utils;

public class Regexp extends com.fenvolin.apps.utils.Regexp {
}

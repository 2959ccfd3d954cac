/*
 * Makes the fenvolin Regexp available under this package, unchanged.
 */
package com.dralerio.sports.utils;

public class Regexp extends com.fenvolin.apps.utils.Regexp {
}

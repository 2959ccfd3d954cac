/*
 * Makes the fenvolin DataCleanManager available under this package, unchanged.
 */
package com.dralerio.sports.utils;

public class DataCleanManager extends com.fenvolin.apps.utils.DataCleanManager {
}

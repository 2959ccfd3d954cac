/*
 * Puts the parent DataCleanManager in this package, adding nothing of its own.
 */
package com.lorsato.apps.utils;

public class DataCleanManager extends com.fenvolin.apps.utils.DataCleanManager {
}

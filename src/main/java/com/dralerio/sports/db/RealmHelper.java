/*
 * Makes the fenvolin RealmHelper available under this package, unchanged.
 */
package com.dralerio.sports.db;

public class RealmHelper extends com.fenvolin.apps.db.RealmHelper {
}

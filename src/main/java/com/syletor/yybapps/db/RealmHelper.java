/*
 * Puts the parent RealmHelper in this package, adding nothing of its own.
 */
package com.syletor.yybapps.db;

public class RealmHelper extends com.fenvolin.apps.db.RealmHelper {
}

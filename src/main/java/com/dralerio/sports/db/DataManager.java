/*
 * Passes the RealmHelper straight to the fenvolin DataManager, adding nothing else.
 */
package com.dralerio.sports.db;

public class DataManager extends com.fenvolin.apps.db.DataManager {

    public DataManager(RealmHelper helper) {
        super(helper);
    }
}

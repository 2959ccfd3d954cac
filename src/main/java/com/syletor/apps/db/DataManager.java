/*
 * Names the parent DataManager in this package; the constructor forwards the RealmHelper
 * unchanged.
 */
package com.syletor.apps.db;

public class DataManager extends com.fenvolin.apps.db.DataManager {

    public DataManager(RealmHelper helper) {
        super(helper);
    }
}

/*
 * Gives the screens a thin layer over RealmHelper: every method hands straight on to it, and
 * closeRealm closes its database. The one-argument queryRecordList passes a null dateTag, which
 * RealmHelper reads as all of the user's records rather than one day's. Construct it with the
 * RealmHelper the rest of the app shares, since closeRealm closes that helper.
 */
package com.fenvolin.apps.db;

import java.util.List;

/**
 * What the screens read from and write to the app's store.
 */
public class DataManager {

    private final RealmHelper helper;

    public DataManager(RealmHelper helper) {
        this.helper = helper;
    }

    public void insertAccount(Account account) {
        helper.addAccount(account);
    }

    public List<Account> queryAccountList() {
        return helper.queryAccountList();
    }

    public String queryAccountByEmail(String email) {
        return helper.queryAccountByEmail(email);
    }

    public void insertRecord(SportMotionRecord record) {
        helper.addRecord(record);
    }

    public List<SportMotionRecord> queryRecordList(int userId) {
        return helper.queryRecordList(userId, null);
    }

    public List<SportMotionRecord> queryRecordList(int userId, String dateTag) {
        return helper.queryRecordList(userId, dateTag);
    }

    public void closeRealm() {
        helper.close();
    }
}

/*
 * Keeps accounts and sport records in the SQLite database sport.db, opened on the context from
 * Utils.getApp(). onCreate builds both tables the first time the database is opened. Each method
 * then opens the database itself through getWritableDatabase or getReadableDatabase and returns
 * plain objects. Rows are read back by column position, so the CREATE TABLE order, the INSERT list
 * and the cursor indexes must stay in step. onUpgrade does nothing, so raising the version leaves
 * existing tables as they are.
 */
package com.fenvolin.apps.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's store, on Android's SQLite.
 */
public class RealmHelper extends SQLiteOpenHelper {

    public RealmHelper() {
        super(Utils.getApp(), "sport.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Accounts have no key and no unique column, so the same e-mail can be stored more than
        // once, and queryAccountByEmail takes the newest row.
        db.execSQL("CREATE TABLE account (name TEXT, phone TEXT, email TEXT, account TEXT, password TEXT)");
        // id grows by itself, and queryRecordList sorts by it to get insertion order. It is column
        // 0, which the cursor reads depend on.
        db.execSQL("CREATE TABLE sport_record (id INTEGER PRIMARY KEY AUTOINCREMENT, userid INTEGER, distance REAL,"
                + " duration INTEGER, pathline TEXT, startpoint TEXT, endpoint TEXT, starttime INTEGER, endtime INTEGER,"
                + " calorie REAL, speed REAL, distribution REAL, datetag TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addAccount(Account account) {
        ContentValues values = new ContentValues();
        values.put("name", account.name);
        values.put("phone", account.phone);
        values.put("email", account.email);
        values.put("account", account.account);
        values.put("password", account.password);
        getWritableDatabase().insert("account", null, values);
    }

    public List<Account> queryAccountList() {
        List<Account> list = new ArrayList<>();
        // A null column list returns every column in table order, so indexes 0 to 4 are name,
        // phone, email, account and password, matching the Account constructor.
        try (Cursor c = getReadableDatabase().query("account", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                list.add(new Account(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }

    /** The account last registered under this e-mail, or null. */
    public String queryAccountByEmail(String email) {
        // rowid DESC with LIMIT 1 takes the latest insert when an e-mail was registered twice. The
        // e-mail is bound as an argument, not pasted into the SQL.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT account FROM account WHERE email = ? ORDER BY rowid DESC LIMIT 1", new String[]{email})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void addRecord(SportMotionRecord r) {
        // Leaves id out of the column list so that AUTOINCREMENT assigns it. The twelve values
        // follow the listed order, which is the table's order without id.
        getWritableDatabase().execSQL("INSERT INTO sport_record (userid, distance, duration, pathline, startpoint, endpoint,"
                + " starttime, endtime, calorie, speed, distribution, datetag) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{r.userId, r.distance, r.duration, r.pathLine, r.startPoint, r.endPoint, r.mStartTime,
                        r.mEndTime, r.calorie, r.speed, r.distribution, r.dateTag});
    }

    /** The user's records, of one day when dateTag is not null. */
    public List<SportMotionRecord> queryRecordList(int userId, String dateTag) {
        List<SportMotionRecord> list = new ArrayList<>();
        // The argument array must match the number of ? in the selection below: one for the user,
        // and one more for the day.
        String[] args = dateTag == null ? new String[]{String.valueOf(userId)} : new String[]{String.valueOf(userId), dateTag};
        try (Cursor c = getReadableDatabase().query("sport_record", null,
                dateTag == null ? "userid = ?" : "userid = ? AND datetag = ?", args, null, null, "id")) {
            while (c.moveToNext()) {
                SportMotionRecord r = new SportMotionRecord();
                // Index 0 is id because the query asks for every column in table order. Adding a
                // column anywhere but the end shifts every index below.
                r.id = c.getLong(0);
                r.userId = c.getInt(1);
                r.distance = c.getDouble(2);
                r.duration = c.getLong(3);
                r.pathLine = c.getString(4);
                r.startPoint = c.getString(5);
                r.endPoint = c.getString(6);
                r.mStartTime = c.getLong(7);
                r.mEndTime = c.getLong(8);
                r.calorie = c.getDouble(9);
                r.speed = c.getDouble(10);
                r.distribution = c.getDouble(11);
                r.dateTag = c.getString(12);
                list.add(r);
            }
        }
        return list;
    }
}

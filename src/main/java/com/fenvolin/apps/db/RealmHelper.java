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
        db.execSQL("CREATE TABLE account (name TEXT, phone TEXT, email TEXT, account TEXT, password TEXT)");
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
        try (Cursor c = getReadableDatabase().query("account", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                list.add(new Account(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }

    /** The account last registered under this e-mail, or null. */
    public String queryAccountByEmail(String email) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT account FROM account WHERE email = ? ORDER BY rowid DESC LIMIT 1", new String[]{email})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}

/*
 * Holds one row of the account table, with one public field per column, in the order RealmHelper
 * reads them back.
 */
package com.fenvolin.apps.db;

/**
 * A registered account.
 */
public class Account {

    public String name, phone, email, account, password;

    public Account(String name, String phone, String email, String account, String password) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.account = account;
        this.password = password;
    }
}

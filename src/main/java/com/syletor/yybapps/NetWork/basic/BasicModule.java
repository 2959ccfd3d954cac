/*
 * Points the parent network module at this package's own LoginActivity, which it returns as the
 * class from getLoginActivity.
 */
package com.syletor.yybapps.NetWork.basic;

public class BasicModule extends com.dralerio.sports.NetWork.basic.BasicModule {
    @Override
    protected Class<?> getLoginActivity() {
        return com.syletor.yybapps.UI.Login.LoginActivity.class;
    }
}

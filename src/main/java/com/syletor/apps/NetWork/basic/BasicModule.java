/*
 * Points the parent network module at this package's LoginActivity, which it returns from
 * getLoginActivity.
 */
package com.syletor.apps.NetWork.basic;

public class BasicModule extends com.dralerio.sports.NetWork.basic.BasicModule {
    @Override
    protected Class<?> getLoginActivity() {
        return com.syletor.apps.UI.Login.LoginActivity.class;
    }
}

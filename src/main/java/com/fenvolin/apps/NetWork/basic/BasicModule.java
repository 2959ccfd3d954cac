/*
 * Points getLoginActivity at the fenvolin LoginActivity and keeps everything else from the
 * dralerio BasicModule.
 */
package com.fenvolin.apps.NetWork.basic;

public class BasicModule extends com.dralerio.sports.NetWork.basic.BasicModule {
    @Override
    protected Class<?> getLoginActivity() {
        return com.fenvolin.apps.UI.Login.LoginActivity.class;
    }
}

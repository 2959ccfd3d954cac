/*
 * Calls Account's post, get and fileUpload against StubServer and checks which callback each
 * answer reaches. One shared callback sorts answers into two lists, and the tests wait on the list
 * sizes because answers arrive later. A refused token must also empty the saved token, start
 * LoginActivity and toast.
 */
package com.fenvolin.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.apps.NetWork.module.Account;
import com.fenvolin.apps.NetWork.request.GetNewsReq;
import com.fenvolin.apps.UI.Login.LoginActivity;
import com.fenvolin.apps.stub.StubServer;
import com.fenvolin.apps.utils.PreferencesUtil;
import com.dralerio.sports.NetWork.request.UploadHeadReq;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import jh.app.android.basiclibrary.entity.BasicResponseBody;
import jh.app.android.basiclibrary.network.ReqCallBack;

/** BasicModule (the API client of the module classes) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * One list per outcome; their sizes tell how many answers took each path.
     */
    private final List<BasicResponseBody> ok = new ArrayList<>(), failed = new ArrayList<>();
    private final ReqCallBack<BasicResponseBody<JsonObject>> callBack = new ReqCallBack<BasicResponseBody<JsonObject>>() {
        @Override
        public void onReqSuccess(BasicResponseBody<JsonObject> result) {
            ok.add(result);
        }

        @Override
        public void onReqFailed(BasicResponseBody body) {
            failed.add(body);
        }
    };
    private Activity activity;
    private Account account;

    /**
     * The calls run from a login screen, so a refused token's move to LoginActivity can be read
     * from its shadow.
     */
    @Before
    public void setUp() {
        StubServer.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        account = new Account(activity);
    }

    @Test
    public void postAndGetWithTheSavedTokenAnswerTheResult() {
        // Saving "token" first means both requests go out with a token the server accepts.
        PreferencesUtil.saveUserToken(activity, "token");
        account.post(activity, Account.MODULE_URL, new GetNewsReq("tiyu"), callBack, JsonObject.class);
        TestUtil.waitFor(() -> ok.size() == 1);
        // The news answer's result holds a data array; its first entry's title is checked.
        JsonObject news = ((JsonObject) ok.get(0).getResult()).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("本地球队晋级决赛", news.get("title").getAsString());

        // A get with no parameters on System.MODULE_URL must answer error_code "0" and update
        // false.
        account.get(activity, com.fenvolin.apps.NetWork.module.System.MODULE_URL, null, callBack, JsonObject.class);
        TestUtil.waitFor(() -> ok.size() == 2);
        assertEquals("0", ok.get(1).getError_code());
        assertFalse(((JsonObject) ok.get(1).getResult()).get("update").getAsBoolean());
        assertEquals(0, failed.size());
    }

    @Test
    public void aTokenTheServerRefusesLogsOutAndOpensLogIn() {
        // An "expired" token is refused with code 202, so the call reaches onReqFailed and never
        // onReqSuccess.
        PreferencesUtil.saveUserToken(activity, "expired");
        account.post(activity, Account.MODULE_URL, new GetNewsReq("top"), callBack, JsonObject.class);
        TestUtil.waitFor(() -> failed.size() == 1);
        assertEquals("202", failed.get(0).getError_code());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", PreferencesUtil.getUserToken(activity));
        assertEquals(activity.getString(R.string.token_error_again_login), TestUtil.toast());
        assertEquals(0, ok.size());
    }

    @Test
    public void anUploadWithoutAFileFailsAtOnce() {
        // No wait precedes the read: an upload with a null file fails within the call itself, with
        // code 666.
        account.fileUpload(activity, "/api/upload", new UploadHeadReq(null, "head"), callBack, JsonObject.class);
        assertEquals("666", failed.get(0).getError_code());
    }
}

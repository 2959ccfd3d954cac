/*
 * Base for network modules: it sends GET, POST and file-upload requests through the shared
 * RequestManager, attaching common headers and the stored user token. Each caller's typed callback
 * is wrapped in a String callback that parses the raw reply twice, once with the caller's entity
 * class and once untyped, and then routes it. Code "0" goes to success. Codes "201" or "202", when
 * a token is stored, log the user out and open the login screen. Anything else, including replies
 * that cannot be parsed, goes to failure.
 */
package com.dralerio.sports.NetWork.basic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.dralerio.sports.NetWork.request.UploadHeadReq;
import com.dralerio.sports.UI.Login.LoginActivity;
import com.dralerio.sports.utils.GsonUtil;
import com.dralerio.sports.utils.PreferencesUtil;
import com.fenvolin.apps.R;

import java.util.HashMap;

import jh.app.android.basiclibrary.entity.BasicResponseBody;
import jh.app.android.basiclibrary.network.ReqCallBack;
import jh.app.android.basiclibrary.network.RequestManager;
import jh.app.android.basiclibrary.utils.ActivityUtils;
import jh.app.android.basiclibrary.utils.ObjUtils;

public class BasicModule {
    /**
     * Both base URLs are read once from the server_address string resource when the class is
     * loaded; DO_MAIN_MOCK appends a fixed suffix and only get() uses it.
     */
    public static final String DO_MAIN=Utils.getApp().getString(R.string.server_address);
    public static final String DO_MAIN_MOCK=Utils.getApp().getString(R.string.server_address) + "/PKepMGn0.mock";

    /**
     * Plain concatenation with no separator added, so path must supply any leading slash it needs.
     */
    public static String getImageUrl(String path) {
        return DO_MAIN+path;
    }

    /**
     * Params are turned into JSON by Gson and then flattened into a map by ObjUtils.jsonToMap, so
     * the object's field names become the parameter keys; note the base here is DO_MAIN_MOCK, not
     * DO_MAIN.
     */
    public <T> void get(Context context, String url , Object params, final ReqCallBack<BasicResponseBody<T>> reqCallBack, final Class<T> entityClass) {
        // request type 0: GET
        RequestManager.getInstance(context).requestAsyn(DO_MAIN_MOCK + url, 0,
                ObjUtils.jsonToMap(new Gson().toJson(params)), getHeaderMap(context), getReqCallBack(reqCallBack, entityClass));
    }

    /**
     * Same parameter and header handling as get(), but sent to DO_MAIN + url; for example, url
     * "/toutiao/index" targets the server_address value followed by "/toutiao/index".
     */
    public <T> void post(Context context, String url , Object params, final ReqCallBack<BasicResponseBody<T>> reqCallBack, final Class<T> entityClass) {
        // request type 2: POST
        RequestManager.getInstance(context).requestAsyn(DO_MAIN + url, 2,
                ObjUtils.jsonToMap(new Gson().toJson(params)), getHeaderMap(context), getReqCallBack(reqCallBack, entityClass));
    }

    public <T> void fileUpload(Context context , String url , UploadHeadReq params, final ReqCallBack<BasicResponseBody<T>> reqCallBack, final Class<T> entityClass) {
        RequestManager manager = RequestManager.getInstance(context);
        HashMap<String , Object> map = new HashMap<String, Object>();
        // A missing file fails synchronously, before any network call, with a synthetic error_code
        // "666" and reason "no files"; with a null callback the method simply returns.
        if (params.getFile() == null) {
            if (reqCallBack != null) {
                BasicResponseBody response = new BasicResponseBody<>();
                response.setError_code("666");
                response.setReason("no files");
                reqCallBack.onReqFailed(response);
            }
            return;
        }
        // The upload body carries exactly two entries, "file" and "type", both taken from the
        // request object.
        map.put("file", params.getFile());
        map.put("type",params.getType());
        manager.upLoadFile(BasicModule.DO_MAIN+url, map, getHeaderMap(context), getReqCallBack(reqCallBack, entityClass));
    }

    /**
     * Overridable, so a subclass can choose which screen the token-error handling below opens.
     */
    protected Class<?> getLoginActivity() {
        return LoginActivity.class;
    }

    /**
     * The fixed platform and version headers are added to every request.
     */
    private HashMap<String, Object> getHeaderMap(Context context) {
        HashMap<String, Object> headMap = new HashMap<>();
        headMap.put("platform", "Android");
        headMap.put("platform-v", "XIAOMI MIUI9.0");
        headMap.put("version-name", "1.0.0");
        // The token header is added only when a non-empty token is stored, so signed-out requests
        // omit it entirely.
        String tokenStr = PreferencesUtil.getUserToken(context);
        if (!TextUtils.isEmpty(tokenStr)) {
            headMap.put("token", tokenStr);
        }

        return headMap;
    }

    /**
     * Adapts the caller's typed callback to the String callback RequestManager expects; string
     * replies are routed in onReqSuccess, and transport failures pass through onReqFailed
     * unchanged.
     */
    private <T> ReqCallBack<String> getReqCallBack(final ReqCallBack<BasicResponseBody<T>> reqCallBack, final Class<T> entityClass) {

        return new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                // Parse errors are swallowed, which leaves data null; further down, that null
                // becomes a "666" failure.
                BasicResponseBody<T> data = null;
                try {
                    data = GsonUtil.fromJson(result, entityClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This second, untyped parse of the same text is used to read error_code before
                // the typed result is trusted.
                BasicResponseBody<Object> json = null;
                try {
                    json = GsonUtil.fromJson(result, Object.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both parses still run when no callback was given; in that case nothing is
                // delivered.
                if (reqCallBack == null) {
                    return;
                }

                // If even the untyped parse failed, the typed result, which may also be null, is
                // reported as a failure.
                if (json == null) {
                    reqCallBack.onReqFailed(data);
                } else if ("202".equals(json.getError_code()) || "201".equals(json.getError_code())) {
                    // Without a stored token the auth error is dropped silently: the callback gets
                    // neither success nor failure.
                    if (TextUtils.isEmpty(PreferencesUtil.getUserToken(ActivityUtils.currentActivitie))) {
                        return;
                    }
                    // The new-task and clear-task flags wipe the back stack so the login screen
                    // becomes its root; logout and the toast then use the same current activity as
                    // context.
                    Intent intent = new Intent(ActivityUtils.currentActivitie, getLoginActivity()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ActivityUtils.currentActivitie.startActivity(intent);
                    PreferencesUtil.logout(ActivityUtils.currentActivitie);
                    Toast.makeText(ActivityUtils.currentActivitie, ActivityUtils.currentActivitie.getString(R.string.token_error_again_login), Toast.LENGTH_SHORT).show();
                    reqCallBack.onReqFailed(json);
                    return;
                }

                // Reached when the untyped parse succeeded but the typed one did not.
                if (data == null) {
                    BasicResponseBody basicResponseBodyError = new BasicResponseBody();
                    basicResponseBodyError.setError_code("666");
                    basicResponseBodyError.setReason("數據異常");
                    reqCallBack.onReqFailed(basicResponseBodyError);
                    return;
                }

                // Only the exact string "0" counts as success; for example, error_code "500" goes
                // to onReqFailed(data).
                if ("0".equals(data.getError_code())) {
                    reqCallBack.onReqSuccess(data);
                } else {
                    // Reached only when the typed parse reports 201/202 but the untyped one did
                    // not; unlike the branch above, it finishes the current activity instead of
                    // clearing the task, and it still reports failure afterwards.
                    if ("202".equals(data.getError_code()) || "201".equals(data.getError_code())) {
                        if (TextUtils.isEmpty(PreferencesUtil.getUserToken(ActivityUtils.currentActivitie))) {
                            return;
                        }
                        Intent intent = new Intent(ActivityUtils.currentActivitie, getLoginActivity());
                        ActivityUtils.currentActivitie.startActivity(intent);
                        ActivityUtils.currentActivitie.finish();
                        PreferencesUtil.logout(ActivityUtils.currentActivitie);
                        Toast.makeText(ActivityUtils.currentActivitie, ActivityUtils.currentActivitie.getString(R.string.token_error_again_login), Toast.LENGTH_SHORT).show();
                    }
                    reqCallBack.onReqFailed(data);
                }
            }

            // Transport-level failures skip every code check and go straight to the caller.
            @Override
            public void onReqFailed(BasicResponseBody basicResponseBody) {
                if (reqCallBack != null) {
                    reqCallBack.onReqFailed(basicResponseBody);
                }
            }
        };
    }
}

/*
 * Shows one team sport event. onCreate reads the title and id extras, sets the title, and starts
 * an asynchronous HTTP GET for the record. The response is parsed on the OkHttp callback thread,
 * stored in data, and the text views are filled on the UI thread. data is shared state:
 * startNaviGao reads the stored address and does nothing until a record has loaded. onClick
 * handles four views: it closes the screen, shows a notice dialog, opens the sign-up dialog built
 * by initLoadingDialog, or opens a bottom sheet that starts navigation.
 */
package com.lorsato.apps.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.fenvolin.apps.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.lorsato.apps.NetWork.respond.YunDongInfoData;
import com.lorsato.apps.UI.Basic.BasicActivity;
import com.lorsato.apps.UI.View.BaoMinngDialog;
import com.lorsato.apps.UI.View.BottomDialog;
import com.lorsato.apps.UI.View.MyDialog;
import com.lorsato.apps.utils.LocationUtil;
import com.fenvolin.apps.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YunDongActivity extends BasicActivity {

    /**
     * Bound in onCreate; all but tv_title are filled only when a response arrives, so until then
     * they keep their layout text.
     */
    private TextView tv_title, tv_name, tv_address, tv_star_time, tv_stop_time, tv_yong_hu_num, tv_context;
    /**
     * Built in initLoadingDialog; the textView27 case in onClick shows it, so it must be built
     * before that click.
     */
    private BaoMinngDialog dialog;
    /**
     * Null until the first parsed response. It is written on the network callback thread and read
     * on the UI thread by the view updates and startNaviGao.
     */
    private YunDongInfoData.ResBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_dong);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        findViewById(R.id.iv_member).setOnClickListener(this);
        findViewById(R.id.textView27).setOnClickListener(this);
        findViewById(R.id.iv_pic_2).setOnClickListener(this);
        // Both extras are null if the launching intent leaves them out. The id is then appended to
        // the query string as is.
        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");
        tv_title = findViewById(R.id.tv_tijiao);
        tv_name = findViewById(R.id.tv_month_day);
        tv_address = findViewById(R.id.tvTitle);
        tv_star_time = findViewById(R.id.tv_sport_mile);
        tv_stop_time = findViewById(R.id.tv_step_4);
        tv_yong_hu_num = findViewById(R.id.tv_year);
        tv_context = findViewById(R.id.tv_content_7);
        tv_title.setText(title);
        getYunDongData(id);
    }

    private void getYunDongData(String id) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // The URL is the server_address string resource, then the report path, then the raw id.
        // For example, id 42 ends in getappteamsportuserreportinfo.rest?id=42.
        Request request = new Request.Builder().get().url(Utils.getApp().getString(R.string.server_address) + "/getappteamsportuserreportinfo.rest?id=" + id).build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request off the main thread; both callbacks below run on an OkHttp
        // worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory, and an OkHttp body can be consumed
                // only once.
                String json = response.body().string();
                // The anonymous TypeToken subclass keeps the full generic type so Gson can build
                // YunDongInfoData.
                Type type = new TypeToken<YunDongInfoData>() {
                }.getType();
                YunDongInfoData yunDongInfoData = GsonUtil.parse(new Gson(), json, type);
                // An error page, an empty body or an unknown id leaves the fields and data as they
                // are.
                if (yunDongInfoData == null || yunDongInfoData.getRes() == null) {
                    return;
                }
                data = yunDongInfoData.getRes();
                // Views may be changed only on the main thread, so the setText calls are posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_name.setText(data.getTeamleadername());
                        tv_address.setText(data.getAddress());
                        tv_star_time.setText(data.getCreatetime());
                        tv_stop_time.setText(data.getSporttime());
                        // Puts a fixed 14/ in front of the user count; usernum 9 displays as 14/9.
                        tv_yong_hu_num.setText("14/"+data.getUsernum());
                        tv_context.setText(data.getDescs());
                    }
                });
            }
        });
    }

    /**
     * Opens the dialer with tel: plus num, so 123 becomes tel:123. ACTION_DIAL only fills in the
     * number; the user still places the call.
     */
    private void CallPhone(String num) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + num));
        startActivity(intent);
    }

    /**
     * Copies the package name of each installed package into a list, then checks membership.
     * Returns false when the name is absent or the manager returns a null list.
     */
    public static boolean isAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Sends the device's current position as lat/lon and the loaded address as poiname. Without a
     * known position or a loaded record nothing happens.
     */
    public void startNaviGao() {
        Location location = LocationUtil.getMyLocation(this);
        if (location == null || data == null) {
            return;
        }
        // The LatLng only carries the two coordinates into the URI; latitude 31.2 and longitude
        // 121.4 give lat=31.2&lon=121.4.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Navigation is tried only when the package com.autonavi.minimap is reported as installed;
        // otherwise a toast is shown.
        if (isAvailable(this, "com.autonavi.minimap")) {
            try {
                // Intent.getIntent parses the string into an intent, with the address inserted as
                // raw text. A malformed URI throws URISyntaxException, which is only logged.
                Intent intent = Intent.getIntent
                        ("androidamap://navi?sourceApplication=dddasdawd&poiname=" + data.getAddress()
                                + "&lat=" + latLng.latitude + "&lon="
                                + latLng.longitude + "&dev=0");
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            showToast("您尚未安装高德地图或地图版本过低");
        }
    }

    @Override
    protected void initLoadingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        EditText ed_number = view.findViewById(R.id.duration_progressbar);
        EditText ed_phone = view.findViewById(R.id.ed_name);
        TextView tv_send = view.findViewById(R.id.tv_classify);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats only null or zero-length text as empty, so a field
                // holding only spaces passes.
                if (!TextUtils.isEmpty(ed_number.getText().toString()) && !TextUtils.isEmpty(ed_phone.getText().toString())) {
                    dialog.dismiss();
                    new MyDialog(YunDongActivity.this).builder()
                            .setTitle("提交成功")
                            .setMsg("已提交，请等待工作人员审核")
                            .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).show();
                } else {
                    showToast("请将资料填写完整");
                }
            }
        });
        dialog = new BaoMinngDialog(this, view);
        // Lets back or an outside tap close the dialog without submitting.
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStar2:
                finish();
                break;
            // Shows a notice dialog; its confirm button finishes the activity.
            case R.id.iv_member:
                new MyDialog(this).builder()
                        .setTitle(getString(R.string.hint))
                        .setMsg("已为你联系该联系人请保持通话畅")
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
                break;
            case R.id.textView27:
                dialog.show();
                break;
            case R.id.iv_pic_2:
                // A bottom sheet with one navigation choice and a cancel button whose listener is
                // null.
                new BottomDialog(this).builder()
                        .setTwoButton("高德地图", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startNaviGao();
                            }
                        })
                        .setThreeButton(getString(R.string.cancel), null)
                        .show();
                break;
        }
    }
}

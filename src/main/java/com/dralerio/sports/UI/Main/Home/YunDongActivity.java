/*
 * Shows one sports record whose id and title arrive as intent extras. The title is displayed at
 * once, while getYunDongData fetches the record asynchronously, keeps its res part in the data
 * field and fills the text views on the UI thread. The data field is the state shared between that
 * callback and startNaviGao, which does nothing until a record has loaded. onClick routes the
 * clicks: back and the contact dialog end the activity, one button shows the sign-up dialog that
 * initLoadingDialog must already have built, and the map button opens a bottom sheet whose option
 * starts navigation.
 */
package com.dralerio.sports.UI.Main.Home;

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
import com.dralerio.sports.NetWork.respond.YunDongInfoData;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.BaoMinngDialog;
import com.dralerio.sports.UI.View.BottomDialog;
import com.dralerio.sports.UI.View.MyDialog;
import com.dralerio.sports.utils.LocationUtil;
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
     * Filled from the fetched record, except tv_title, which takes the title extra.
     */
    private TextView tv_title,tv_name,tv_address,tv_star_time,tv_stop_time,tv_yong_hu_num,tv_context;
    /**
     * Null until a response parses with a non-null res part. It is written on the OkHttp callback
     * thread and read later by startNaviGao.
     */
    private YunDongInfoData.ResBean data;
    /**
     * Built by initLoadingDialog; the textView27 click shows it, so it must exist before that
     * click.
     */
    private BaoMinngDialog dialog;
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
        // The id goes into the query string unencoded. A missing extra is null, and string
        // concatenation turns it into the text "null".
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
    /**
     * Uses a new client for each call. enqueue returns at once and runs the callbacks on an OkHttp
     * background thread, which is why the view updates are posted with runOnUiThread.
     */
    private void getYunDongData(String id){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(Utils.getApp().getString(R.string.server_address) + "/getappteamsportuserreportinfo.rest?id="+id)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the exception text is toasted, and the views keep the text
                // they already had.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully into one string here; it can be read only once.
                final String json = response.body().string();
                Type type = new TypeToken<YunDongInfoData>() {
                }.getType();
                YunDongInfoData data = GsonUtil.parse(new Gson(), json, type);
                // An error page, an empty body or an unknown id leaves the fields and the data field
                // as they are.
                if (data == null || data.getRes() == null) {
                    return;
                }
                // The outer field is set before the UI update is posted, so the Runnable and
                // startNaviGao both read the same record.
                YunDongActivity.this.data = data.getRes();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_name.setText(YunDongActivity.this.data.getTeamleadername());
                        tv_address.setText(YunDongActivity.this.data.getAddress());
                        tv_star_time.setText(YunDongActivity.this.data.getCreatetime());
                        tv_stop_time.setText(YunDongActivity.this.data.getSporttime());
                        // The user count follows a fixed "14/" prefix; for example, a usernum of 9
                        // shows "14/9".
                        tv_yong_hu_num.setText("14/"+YunDongActivity.this.data.getUsernum());
                        tv_context.setText(YunDongActivity.this.data.getDescs());
                    }
                });

            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call. For example,
     * phone "123" becomes the URI tel:123.
     */
    private void CallPhone(String phone){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:"+phone));
        startActivity(intent);
    }
    /**
     * Copies every installed package name into a list and then checks whether the list contains
     * packageName. A null package list yields an empty list, so the result is false.
     */
    public static boolean isAvailable(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，压入packageNames中
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }
    /**
     * Builds a navigation link from the device's current position and the loaded record's address.
     * Without a known position or a loaded record nothing happens. When the install check fails,
     * only a toast is shown.
     */
    public void startNaviGao() {
        Location point = LocationUtil.getMyLocation(this);
        if (point == null || data == null) {
            return;
        }
        // The navigation coordinates come from the device's own location; only the place name
        // comes from the loaded record.
        final LatLng target = new LatLng(point.getLatitude(), point.getLongitude());
        if(isAvailable(this, "com.autonavi.minimap")) {
            try {
                // 导航
                Intent intent = Intent.getIntent("androidamap://navi?" + "sourceApplication=" + "dddasdawd"
                        + "&poiname=" + data.getAddress()
                        + "&lat=" + target.latitude
                        + "&lon=" + target.longitude
                        + "&dev=" + 0);

                startActivity(intent);

            } catch (URISyntaxException e) {
                // If the URI cannot be parsed, only a stack trace is logged and no toast appears.
                e.printStackTrace();
            }
        } else {
           showToast("您尚未安装高德地图或地图版本过低");
        }
    }
    /**
     * Builds a sign-up form. Its button accepts the input only when both fields are non-empty. It
     * then closes the form and shows a confirmation whose button finishes the activity. The
     * entered values are checked but not read anywhere else.
     */
    @Override
    protected void initLoadingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        EditText ed_number =view.findViewById(R.id.duration_progressbar);
        EditText ed_phone = view.findViewById(R.id.ed_name);
        TextView tv_btn = view.findViewById(R.id.tv_classify);
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so text made only of spaces counts as filled in.
                if(TextUtils.isEmpty(ed_number.getText().toString())||TextUtils.isEmpty(ed_phone.getText().toString())){
                    showToast("请将资料填写完整");
                }else {
                    dialog.dismiss();
                    new MyDialog(YunDongActivity.this).builder().setTitle("提交成功").setMsg("已提交，请等待工作人员审核").setPositiveButton(getResourcesString(R.string.confirm),R.color.white, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
                }

            }
        });
        dialog = new BaoMinngDialog(this, view);
        // The form can be dismissed with back, and it is left unsubmitted.
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivStar2:
                finish();
                break;
            case R.id.iv_member:
                // Whichever way the dialog is confirmed, the activity then finishes.
                new MyDialog(YunDongActivity.this).builder().setTitle(getString(R.string.hint)).setMsg("已为你联系该联系人请保持通话畅").setPositiveButton(getString(R.string.confirm),R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).show();
                break;
            case R.id.textView27:
                dialog.show();
                break;
            case R.id.iv_pic_2:
                // The cancel button gets a null listener; any dismissal it triggers is up to
                // BottomDialog.
                new BottomDialog(this).builder().setTwoButton("高德地图", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startNaviGao();
                    }
                }).setThreeButton(getString(R.string.cancel),null).show();
                break;
        }
    }
}

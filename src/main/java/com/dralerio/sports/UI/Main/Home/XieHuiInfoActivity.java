/*
 * Shows the details of one record whose id and title come from the launching Intent, fetched once
 * from the server with OkHttp and Gson. getData requests the record on a worker thread and copies
 * its fields into the image and text views on the main thread. The right-hand button opens a
 * sign-up dialog built in initLoadingDialog. Both of its fields must be filled, after which a
 * confirmation dialog appears and its button closes the screen. Sign-up itself makes no network
 * request.
 */
package com.dralerio.sports.UI.Main.Home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dralerio.sports.NetWork.respond.XieHuiInfoData;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.BaoMinngDialog;
import com.dralerio.sports.UI.View.MyDialog;
import com.fenvolin.apps.R;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class XieHuiInfoActivity extends BasicActivity {
    private TextView tv_title;
    private TextView tv_right_btn;
    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_nian_ling;
    private TextView tv_ren_shu;
    private TextView tv_glb_num;
    private TextView tv_cg_num;
    private TextView tv_context;
    /**
     * Built in initLoadingDialog and shown by the tv_reservation button, so that override must
     * have run before the button is tapped.
     */
    private BaoMinngDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_hui_info);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_tijiao);
        iv_pic = findViewById(R.id.iv_member);
        tv_name = findViewById(R.id.tv_month_day);
        tv_address = findViewById(R.id.tvTitle);
        tv_nian_ling = findViewById(R.id.tv_next_4);
        tv_ren_shu = findViewById(R.id.tv_register);
        tv_glb_num = findViewById(R.id.tv_forget_pwd);
        tv_cg_num = findViewById(R.id.tv_cache_size);
        tv_right_btn = findViewById(R.id.tv_reservation);
        tv_context = findViewById(R.id.tv_content_7);
        String title = getIntent().getStringExtra("title");
        // The id is appended to the query as it is; a missing extra becomes the text "null" in the
        // URL.
        String id = getIntent().getStringExtra("id");
        tv_title.setText(title);
        // This button is routed through onClick's tv_reservation case, which opens the sign-up
        // dialog.
        tv_right_btn.setText("报名");
        tv_right_btn.setTextColor(getResources().getColor(R.color.white));
        tv_right_btn.setOnClickListener(this);
        getData(id);
    }

    private void getData(String id) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(Utils.getApp().getString(R.string.server_address) + "/getappsocietymaininfo.rest?id="+id).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is parsed whatever its HTTP status. All view updates wait for
                // runOnUiThread because OkHttp calls back on a worker thread.
                String json = response.body().string();
                Type type = new TypeToken<XieHuiInfoData>() {
                }.getType();
                XieHuiInfoData xieHuiInfoData = new Gson().fromJson(json, type);
                XieHuiInfoData.ResBean data = xieHuiInfoData.getRes();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(XieHuiInfoActivity.this).load(data.getImgpath()).into(iv_pic);
                        tv_name.setText(data.getName());
                        tv_address.setText(data.getAddress());
                        // Joins the betweenYM time string and its unit with no space between them.
                        tv_nian_ling.setText(data.getBetweenYM().getTimestr()+data.getBetweenYM().getUnit());
                        // Counts get a fixed suffix: a peoplenum of 30 shows as "30人", and a
                        // clubnum of 4 below shows as "4所".
                        tv_ren_shu.setText(data.getPeoplenum()+"人");
                        tv_glb_num.setText(data.getClubnum()+"所");
                        tv_cg_num.setText(data.getStadiumnum()+"所");
                        tv_context.setText(data.getDescs());
                    }
                });
            }
        });
    }

    @Override
    protected void initLoadingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        EditText ed_number = view.findViewById(R.id.duration_progressbar);
        EditText ed_phone = view.findViewById(R.id.ed_name);
        TextView tv_sure = view.findViewById(R.id.tv_classify);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats only an empty string as missing, so a field holding
                // just a space passes.
                if (TextUtils.isEmpty(ed_number.getText().toString()) || TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("请将资料填写完整");
                } else {
                    // The form closes before the confirmation appears, and confirming then closes
                    // the whole screen.
                    dialog.dismiss();
                    new MyDialog(XieHuiInfoActivity.this).builder().setTitle("提交成功")
                            .setMsg("已提交，请等待工作人员审核")
                            .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).show();
                }
            }
        });
        dialog = new BaoMinngDialog(this, view);
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStar2:
                finish();
                break;
            case R.id.tv_reservation:
                dialog.show();
                break;
        }
    }
}

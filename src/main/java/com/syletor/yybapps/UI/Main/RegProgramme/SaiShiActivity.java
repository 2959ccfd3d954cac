/*
 * Shows the detail of one entry whose id and title come from the launching intent, and lets the
 * user fill in a sign-up form. onCreate binds the views, puts the title in the bar and fetches the
 * entry with OkHttp. The response is parsed with Gson on the network thread, then handed to the UI
 * thread to fill the picture, name and two text blocks. The right bar button opens the form dialog
 * built by initLoadingDialog. Its confirm button checks both fields, then shows a success dialog
 * whose button closes the screen.
 */
package com.syletor.yybapps.UI.Main.RegProgramme;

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
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.apps.R;
import com.syletor.yybapps.NetWork.respond.SaiShiInfoData;
import com.syletor.yybapps.UI.Basic.BasicActivity;
import com.syletor.yybapps.UI.View.BaoMinngDialog;
import com.syletor.yybapps.UI.View.MyDialog;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SaiShiActivity extends BasicActivity {
    private TextView tv_title;
    private TextView tv_right_btn;
    /**
     * Assigned only in initLoadingDialog, and the right button's click shows it, so that method
     * must have run before the button is tapped.
     */
    private BaoMinngDialog dialog;
    private TextView tv_name,tv_context_jies,tv_context_xuz;
    private ImageView iv_pic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sai_shi);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");
        tv_title = findViewById(R.id.tv_title);
        iv_pic = findViewById(R.id.iv_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_right_btn = findViewById(R.id.tv_right_btn);
        tv_context_jies = findViewById(R.id.tv_context_jies);
        tv_context_xuz = findViewById(R.id.tv_context_xuz);
        tv_title.setText(title);
        tv_right_btn.setText("报名");
        tv_right_btn.setTextColor(getResources().getColor(R.color.white));
        tv_right_btn.setOnClickListener(this);
        // The request runs asynchronously, so until the response arrives the screen shows only the
        // title set above.
        getSaiShiData(id);
    }

    private void getSaiShiData(String id){
        // A new client is built for each call, and the id from the intent is appended as the id
        // query parameter.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().get().url(Utils.getApp().getString(R.string.server_address) + "/appgetmatchinfo5.rest?id="+id).build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, which is why the view updates
        // below are posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body at once and the body cannot be read a second time.
                String json = response.body().string();
                Type jsonType = new TypeToken<SaiShiInfoData>(){}.getType();
                SaiShiInfoData saiShiInfoData;
                try {
                    saiShiInfoData = new Gson().fromJson(json, jsonType);
                } catch (JsonSyntaxException e) {
                    // An error page is no JSON; it is shown as a failed request.
                    onFailure(call, new IOException(e));
                    return;
                }
                // A null result from Gson is treated the same as a response without res.
                final SaiShiInfoData.ResBean data = saiShiInfoData == null ? null : saiShiInfoData.getRes();

                // An empty body or a response without "res" leaves the screen as onCreate set it up.
                if(data == null){
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been closed before the response came.
                        if (isDestroyed()) {
                            return;
                        }
                        // Glide loads only when a path is present, so an empty or null path leaves
                        // iv_pic as the layout set it.
                        if(!TextUtils.isEmpty(data.getImgidpath())){
                            Glide.with(SaiShiActivity.this).load(data.getImgidpath()).into(iv_pic);
                           }
                        tv_name.setText(data.getTitle());
                        tv_context_jies.setText(data.getDescs());

                        // Each entry is a line of its own; an empty descs shows "暂无" and an empty
                        // list leaves the view empty.
                        for(SaiShiInfoData.ResBean.MatchintroducelistBean bean : data.getMatchintroducelist()){
                            // The separator is added only once the view already holds text.
                            // Example: entries with descs "A" and then "" produce "A\n暂无".
                            tv_context_xuz.append((tv_context_xuz.length() > 0 ? "\n" : "") + (TextUtils.isEmpty(bean.getDescs())?"暂无" : bean.getDescs()));
                        }
                    }
                });
            }
        });

    }
    /**
     * 报名信息填写的自定义dialog
     */
    @Override
    protected void initLoadingDialog() {
        // The form view is inflated without a parent and is wrapped by BaoMinngDialog only at the
        // end of this method.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        final EditText ed_number = dialogView.findViewById(R.id.ed_number);
        final EditText ed_phone = dialogView.findViewById(R.id.ed_phone);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so a single space in each field is enough to pass.
                if(TextUtils.isEmpty(ed_number.getText().toString())||TextUtils.isEmpty(ed_phone.getText().toString())){
                    showToast("请将资料填写完整");
                    return;
                }
                // The form closes before the success dialog appears, and that dialog's button
                // finishes the whole activity, not just the dialog.
                dialog.dismiss();
                new MyDialog(SaiShiActivity.this).builder().setTitle("提交成功").setMsg("已提交，请等待工作人员审核")
                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
            }
        });
        dialog = new BaoMinngDialog(this, dialogView);
        // Cancelable, so the user can leave the form with the back key without submitting it.
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // iv_back and tv_right_btn are the only views that onCreate registers with this listener.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_btn:
                dialog.show();
                break;
        }
    }
}

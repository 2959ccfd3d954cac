/*
 * Shows one match's details and a sign-up dialog. onCreate shows the intent's title, turns the
 * right-hand button into 报名 and requests the details by id with an asynchronous OkHttp GET. The
 * JSON reply is parsed with Gson on OkHttp's worker thread, and the views are then filled on the
 * UI thread. The sign-up dialog is built in initLoadingDialog, and the 报名 button opens it from
 * onClick. A completed form ends with a confirmation whose button closes the screen.
 */
package com.lorsato.apps.UI.Main.RegProgramme;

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
import com.lorsato.apps.NetWork.respond.SaiShiInfoData;
import com.lorsato.apps.UI.Basic.BasicActivity;
import com.lorsato.apps.UI.View.BaoMinngDialog;
import com.lorsato.apps.UI.View.MyDialog;
import com.fenvolin.apps.R;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 赛事列表详情
 */
public class SaiShiActivity extends BasicActivity {

    private TextView tv_title;
    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_right_btn;
    private TextView tv_context_jies;
    private TextView tv_context_xuz;

    /**
     * Assigned only in initLoadingDialog, so a tap on the 报名 button relies on that method having
     * run before it.
     */
    private BaoMinngDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sai_shi);
        setBarHeight();
        setBlackTextStatusBar(false);
        // ivStar2 works as the back control; onClick finishes the activity for it.
        findViewById(R.id.ivStar2).setOnClickListener(this);

        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");

        tv_title = findViewById(R.id.tv_tijiao);
        iv_pic = findViewById(R.id.iv_member);
        tv_name = findViewById(R.id.tv_month_day);
        tv_right_btn = findViewById(R.id.tv_reservation);
        // The description text goes to tv_context_jies, and the intro-list lines go to
        // tv_context_xuz.
        tv_context_jies = findViewById(R.id.tv_content_f);
        tv_context_xuz = findViewById(R.id.tv_context_jies);

        tv_title.setText(title);
        tv_right_btn.setText("报名");
        tv_right_btn.setTextColor(getResources().getColor(R.color.white));
        tv_right_btn.setOnClickListener(this);

        // If the intent has no "id" extra, string concatenation puts the literal text null into
        // the query.
        getSaiShiData(id);
    }

    /**
     * 获取详情
     * @param id
     */
   private void getSaiShiData(String id){
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(Utils.getApp().getString(R.string.server_address) + "/appgetmatchinfo5.rest?id="+id).build();

        Call call = okHttpClient.newCall(request);

        // OkHttp runs both callbacks on a background thread, which is why the view updates below
        // are posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into one string; an OkHttp response body can be consumed
                // only once.
                String json = response.body().string();
                // The anonymous subclass makes Gson receive SaiShiInfoData as a reflected Type.
                Type jsonType = new TypeToken<SaiShiInfoData>(){

                }.getType();
                final SaiShiInfoData saiShiInfoData;
                try {
                    saiShiInfoData = new Gson().fromJson(json, jsonType);
                } catch (JsonSyntaxException e) {
                    // An error page is no JSON; it is shown as a failed request.
                    onFailure(call, new IOException(e));
                    return;
                }
                // Gson returns null for an empty body, so the whole response and its res object
                // are both checked before use.
                final SaiShiInfoData.ResBean data = saiShiInfoData == null ? null : saiShiInfoData.getRes();
                // With an empty body or no res object the screen keeps only the intent title, and
                // the user sees nothing else.
                if (data == null){
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been closed before the response came.
                        if (isDestroyed()) {
                            return;
                        }
                        // An image is loaded only for a non-empty path; otherwise iv_pic keeps
                        // whatever the layout gives it.
                        if (!TextUtils.isEmpty(data.getImgidpath())){
                            Glide.with(SaiShiActivity.this).load(data.getImgidpath()).into(iv_pic);

                        }
                        tv_name.setText(data.getTitle());
                        tv_context_jies.setText(data.getDescs());

                        // Every entry gets a line of its own. An entry with empty text shows 暂无, and
                        // an empty list leaves the view empty.
                        for (SaiShiInfoData.ResBean.MatchintroducelistBean b :
                                data.getMatchintroducelist()) {

                            // The newline is added only when the view already holds text, so no
                            // line starts the block empty. For example, entries "A", "" and "B"
                            // give "A\n暂无\nB".
                            tv_context_xuz.append((tv_context_xuz.length() > 0 ? "\n" : "") + (TextUtils.isEmpty(b.getDescs())?"暂无":b.getDescs()));

                        }
                    }
                });
            }
        });
    }


    @Override
    protected void initLoadingDialog() {
        // ed_number and ed_phone are the two fields that must both be filled before the form can
        // be confirmed.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        final EditText ed_number = contentView.findViewById(R.id.duration_progressbar);
        final EditText ed_phone = contentView.findViewById(R.id.ed_name);
        TextView tvConfirm = contentView.findViewById(R.id.tv_classify);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty checks only for null or zero length, so a field holding just
                // spaces passes.
                if (TextUtils.isEmpty(ed_number.getText().toString()) || TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("请将资料填写完整");
                } else {
                    // The sign-up dialog is closed first, then a MyDialog reports the submission.
                    // Its confirm button finishes this activity.
                    dialog.dismiss();
                    new MyDialog(SaiShiActivity.this).builder().setTitle("提交成功").setMsg("已提交，请等待工作人员审核").setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    })
                            .show();

                }
            }
        });
        dialog = new BaoMinngDialog(this, contentView);
        // Lets the user cancel the sign-up dialog without filling it in.
        dialog.setCancelable(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStar2:
                finish();
                break;
                // tv_reservation is the button labelled 报名 in onCreate.
                case R.id.tv_reservation:
                    dialog.show();
                    break;
        }
    }
}

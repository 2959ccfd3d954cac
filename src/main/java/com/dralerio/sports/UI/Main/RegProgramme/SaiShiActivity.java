/*
 * Shows one match's detail page. It reads the title and id from the launching intent and fetches
 * the match record by id with an asynchronous GET. Once the JSON parses, it fills in the picture,
 * name, description and a list of notes. The request callback runs off the main thread, so parsing
 * happens there and only the view updates are posted back with runOnUiThread. The sign-up button
 * opens a dialog built in initLoadingDialog, and filling both of its fields shows a success
 * message whose confirm button closes the screen.
 */
package com.dralerio.sports.UI.Main.RegProgramme;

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
import com.dralerio.sports.NetWork.respond.SaiShiInfoData;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.BaoMinngDialog;
import com.dralerio.sports.UI.View.MyDialog;
import com.fenvolin.apps.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SaiShiActivity extends BasicActivity {
    private ImageView iv_pic;
    private TextView tv_title;
    private TextView tv_name;
    private TextView tv_right_btn;
    /**
     * Receives the match's descs text, while tv_context_xuz collects the per-entry notes from
     * matchintroducelist.
     */
    private TextView tv_context_jies;
    private TextView tv_context_xuz;
    /**
     * Sign-up dialog, null until initLoadingDialog assigns it; onClick shows it when the
     * reservation button is tapped.
     */
    private BaoMinngDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sai_shi);
        this.setBarHeight();
        this.setBlackTextStatusBar(false);
        // The back icon and the reservation button both route to this activity's onClick, which
        // dispatches by view id.
        this.findViewById(R.id.ivStar2).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");
        tv_title = findViewById(R.id.tv_tijiao);
        iv_pic = findViewById(R.id.iv_member);
        tv_name = findViewById(R.id.tv_month_day);
        tv_right_btn = findViewById(R.id.tv_reservation);
        tv_context_jies = findViewById(R.id.tv_content_f);
        tv_context_xuz = findViewById(R.id.tv_context_jies);
        tv_title.setText(title);
        tv_right_btn.setText("报名");
        tv_right_btn.setTextColor(getResources().getColor(R.color.white));
        tv_right_btn.setOnClickListener(this);
        // Views are looked up before the request starts so the response callback can write into
        // them; a missing id extra still sends the request, with the text null in the query
        // string.
        getSaiShiData(id);
    }

    @Override
    protected void initLoadingDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_name, null);
        EditText ed_number = v.findViewById(R.id.duration_progressbar);
        EditText ed_phone = v.findViewById(R.id.ed_name);
        TextView btn = v.findViewById(R.id.tv_classify);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only length, so a field holding just spaces counts as
                // filled.
                if(TextUtils.isEmpty(ed_number.getText().toString()) || TextUtils.isEmpty(ed_phone.getText().toString())){
                    showToast("请将资料填写完整");
                    return;
                }
                // The input dialog is closed first so only the success dialog stays on screen; its
                // confirm button ends the activity.
                dialog.dismiss();

                new MyDialog(SaiShiActivity.this).builder().setTitle("提交成功")
                        .setMsg("已提交，请等待工作人员审核")
                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
            }
        });
        dialog = new BaoMinngDialog(this, v);
        // Cancelable, so the back key can dismiss it without submitting.
        dialog.setCancelable(true);
    }

    private void getSaiShiData(String id) {
        // The server base comes from the server_address string resource and the id is appended as
        // is; enqueue returns at once and OkHttp delivers the result on a worker thread.
        new OkHttpClient().newCall(new Request.Builder().get().url(Utils.getApp().getString(R.string.server_address) + "/appgetmatchinfo5.rest?id="+id).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it, so it can be read only
                // once per response.
                String result = response.body().string();
                Type type = new TypeToken<SaiShiInfoData>() {}.getType();
                SaiShiInfoData data;
                try {
                    data = new Gson().fromJson(result, type);
                } catch (JsonSyntaxException e) {
                    // An error page is no JSON; it is shown as a failed request.
                    onFailure(call, new IOException(e));
                    return;
                }
                SaiShiInfoData.ResBean match = data == null ? null : data.getRes();
                // An empty body or a response without "res" leaves the screen unchanged.
                if(match == null)return;
                // Only the view changes run on the main thread; match is effectively final, so the
                // Runnable can capture it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been closed before the response came.
                        if (isDestroyed()) {
                            return;
                        }
                        if(!TextUtils.isEmpty(match.getImgidpath())){
                            Glide.with(SaiShiActivity.this).load(match.getImgidpath()).into(iv_pic);
                        }
                        tv_name.setText(match.getTitle());
                        tv_context_jies.setText(match.getDescs());
                        List<SaiShiInfoData.ResBean.MatchintroducelistBean> list = match.getMatchintroducelist();
                        // With entries whose descs are "A", "" and "B", and a view that starts
                        // empty, the text becomes "A", "暂无" and "B" on three lines.
                        for(SaiShiInfoData.ResBean.MatchintroducelistBean info:list){
                            // Each entry gets a line of its own; one with empty descs shows the 暂无
                            // placeholder rather than blank text.
                            tv_context_xuz.append((tv_context_xuz.length() > 0 ? "\n" : "") + (TextUtils.isEmpty(info.getDescs()) ? "暂无":info.getDescs()));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two handled here fall through with no action.
        switch (v.getId()){
            case R.id.ivStar2:
                finish();
                break;
            case R.id.tv_reservation:
                // Uses the dialog made in initLoadingDialog; a tap before that assignment would
                // throw a NullPointerException.
                dialog.show();
                break;
        }
    }
}

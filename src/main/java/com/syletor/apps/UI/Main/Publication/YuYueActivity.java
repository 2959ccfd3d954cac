/*
 * Shows one venue and takes a booking request for it. onCreate reads the "id" extra, wires the
 * back, booking and date clicks, configures the banner and starts the venue request. The response
 * fills the text views and the banner on the UI thread. The booking form is built in
 * initLoadingDialog. Its confirm button checks that both fields are filled and that a date has
 * been picked, which the index field records once showDate's callback sets it to 1. On success the
 * form closes and a confirmation dialog appears whose button finishes the activity.
 */
package com.syletor.apps.UI.Main.Publication;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenvolin.apps.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.apps.R;
import com.syletor.apps.NetWork.respond.ChangGuanInfoData;
import com.syletor.apps.UI.Basic.BasicActivity;
import com.syletor.apps.UI.View.BaoMinngDialog;
import com.syletor.apps.UI.View.MyDialog;
import com.syletor.apps.utils.DateTimeUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YuYueActivity extends BasicActivity {
    private Banner banner;

    private TextView tv_title, tv_titles, tv_name, tv_jianjie, tv_banji_qiule, tv_mianji, tv_date, tv_weizhi;

    private BaoMinngDialog dialog;

    /**
     * 0 until a date is confirmed in the picker, then 1. The form refuses to submit while it is 0,
     * and nothing sets it back to 0.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);

        setBarHeight();
        setBlackTextStatusBar(false);

        // If the extra is absent, id is null and string concatenation puts the text "null" into
        // the request's query.
        String id = getIntent().getStringExtra("id");

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);
        findViewById(R.id.ll_1).setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        banner = findViewById(R.id.banner);

        tv_titles = findViewById(R.id.tv_titles);
        tv_name = findViewById(R.id.tv_name);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        tv_banji_qiule = findViewById(R.id.tv_banji_qiule);
        tv_mianji = findViewById(R.id.tv_mianji);
        tv_date = findViewById(R.id.tv_date);
        tv_weizhi = findViewById(R.id.tv_weizhi);

        tv_title.setText("预约场馆");

        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        // 6 * 1000 ms gives six seconds between slides.
        banner.setDelayTime(6 * 1000);
        banner.setIndicatorGravity(6);
        // Taps on a slide do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        // Called after the banner is configured, so the callback only has to set the images and
        // start it.
        getChangGuanInfoData(id);
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * Dates run from today to 31 December of next year. If that string fails to parse, the end
     * stays at today.
     * No initial date is set, so the wheel opens at the system time.
     */
    private void showDate(TextView textview) {

        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        try {
            endDate.setTime(DateTimeUtil.parseStringToDate((startDate.get(Calendar.YEAR) + 1) + "-12-31"));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                textview.setText(getTime(date));
                // Lets the form's confirm check pass. The chosen text itself is read only for
                // display.
                index = 1;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否显示为对齐样式
                .build();
        pvTime.show();
    }

    private void getChangGuanInfoData(String id) {
        // The failure callback, the early return and the end of run() each call dismissLoading to
        // close this.
        showLoading();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(Utils.getApp().getString(R.string.server_address) + "/appgetstadiuminfonew3.rest?pageCount=10&pageNumber=1&lng=117.719731&id=" + id + "&lat" +
                        "=39.011042")
                .build();

        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String json = response.body().string();
                Type type = new TypeToken<ChangGuanInfoData>() {
                }.getType();

                ChangGuanInfoData data = GsonUtil.parse(new Gson(), json, type);
                // Each level is checked in turn, so changguan_info below is never null. Any
                // missing level gives the same failure toast.
                if (data == null || data.getRes() == null || data.getRes().getStadiuminfo() == null) {
                    showToast("获取场馆信息失败");
                    dismissLoading();
                    return;
                }
                // Held in a local that is never reassigned, so the Runnable can capture it.
                ChangGuanInfoData.ResBean.StadiuminfoBean changguan_info = data.getRes().getStadiuminfo();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fixed brand text in the name, surroundings and description is
                        // replaced with app_name. Address and bus route
                        // are shown as received.
                        tv_titles.setText(changguan_info.getName().replaceAll("享动体育",
                                getResourcesString(R.string.app_name)));
                        tv_name.setText("评分:" + changguan_info.getScore());
                        tv_titles.setText(changguan_info.getName().replaceAll("享动体育",
                                getResourcesString(R.string.app_name)));
                        tv_jianjie.setText(changguan_info.getAddress());
                        tv_banji_qiule.setText(changguan_info.getPeriphery().replaceAll("享动体育",
                                getResourcesString(R.string.app_name)));
                        tv_mianji.setText(changguan_info.getStadiumdesc().replaceAll("享动体育",
                                getResourcesString(R.string.app_name)));
                        tv_weizhi.setText(changguan_info.getBusroute());

                        // imgpath is read as a comma-separated list, so "a.jpg,b.jpg" gives two
                        // slides. split drops trailing empty strings, so a trailing comma adds no
                        // slide, but an empty imgpath still yields one empty entry.
                        String[] split = changguan_info.getImgpath().split("\\,");
                        CopyOnWriteArrayList<String> copyOnWriteArrayList = new CopyOnWriteArrayList<>(Arrays.asList(split));

                        // Each string is copied into a list of Object for the banner. Each entry
                        // later reaches GlideImageLoader as its path.
                        ArrayList<Object> objects = new ArrayList<>();
                        copyOnWriteArrayList.stream().forEach(s -> objects.add(s));

                        // Images must be set before start, which builds the slides and begins
                        // autoplay.
                        banner.setImages(objects);
                        banner.start();
                        dismissLoading();
                    }
                });

            }
        });
    }


    private class GlideImageLoader extends ImageLoader {


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);

        }
    }

    /**
     * Builds the booking form dialog beside the default loading dialog. tv_yuyue shows this
     * dialog.
     */
    @Override
    protected void initLoadingDialog() {
        super.initLoadingDialog();
        View view =
                LayoutInflater.from(this).inflate(
                        R.layout.dialog_name, null);

        EditText ed_number = view.findViewById(R.id.ed_number);
        EditText ed_phone = view.findViewById(R.id.ed_phone);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only tests for length zero, so a field holding only spaces
                // counts as filled.
                if (TextUtils.isEmpty(ed_number.getText().toString()) || TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("请将资料填写完整");
                    return;
                }
                // Checked after the fields, so an incomplete form reports missing data before a
                // missing date.
                if (index == 0) {
                    showToast("请选择预约时间");
                    return;
                }
                // The form is closed before the confirmation appears, so only the confirmation
                // stays on screen.
                dialog.dismiss();

                new MyDialog(YuYueActivity.this).builder().setTitle("提交成功").setMsg("已提交，请等待工作人员审核").setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The activity finishes only when the confirmation's button is pressed.
                        finish();
                    }
                }).show();
            }
        });


        // dialog is assigned only here, and setCancelable(true) lets the form be closed without
        // submitting.
        dialog = new BaoMinngDialog(this, view);

        dialog.setCancelable(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_yuyue:
                // Relies on initLoadingDialog having run, since dialog is created nowhere else.
                dialog.show();
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_1:
                // The chosen day goes into tv_date, and index becomes 1 once a choice is
                // confirmed.
                showDate(tv_date);
                break;
        }
    }
}

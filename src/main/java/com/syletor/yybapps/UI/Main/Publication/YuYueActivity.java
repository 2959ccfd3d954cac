/*
 * Shows the details of one venue, whose id comes from the "id" intent extra, and lets the user
 * file a booking. onCreate binds the views, sets up the image banner and starts
 * getChangGuanInfoData, which fetches the venue JSON with OkHttp and fills the text views and
 * banner on the UI thread. The booking dialog is built in the initLoadingDialog override. The ll_1
 * row opens a date picker that sets the index flag. The dialog's confirm button needs both text
 * fields filled and that flag set before it shows a success dialog, whose button finishes the
 * activity.
 */
package com.syletor.yybapps.UI.Main.Publication;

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
import com.syletor.yybapps.NetWork.respond.ChangGuanInfoData;
import com.syletor.yybapps.UI.Basic.BasicActivity;
import com.syletor.yybapps.UI.View.BaoMinngDialog;
import com.syletor.yybapps.UI.View.MyDialog;
import com.syletor.yybapps.utils.DateTimeUtil;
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
    private TextView tv_title;
    private TextView tv_titles;
    private TextView tv_name;
    private TextView tv_jianjie;
    private TextView tv_banji_qiule;
    private TextView tv_mianji;
    private TextView tv_date;
    private TextView tv_weizhi;
    /**
     * Works as a flag: it is 0 until a date is confirmed in the picker and then 1, and the booking
     * dialog refuses to submit while it is 0.
     */
    private int index = 0;
    /**
     * Created only in initLoadingDialog; the tv_yuyue click shows it, so that setup must have run
     * before the button is tapped.
     */
    private BaoMinngDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        setBarHeight();
        setBlackTextStatusBar(false);
        // The id is put into the request query string unchanged.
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

        // GlideImageLoader draws each entry that is later passed to setImages; the banner stays
        // empty until the venue response arrives.
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        banner.setDelayTime(6000);
        banner.setIndicatorGravity(6);
        // Banner clicks are accepted but do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        // Loads the venue asynchronously; until the callback runs, the text views keep their
        // layout defaults.
        getChangGuanInfoData(id);

    }

    /**
     * The range starts now and ends on 31 December of next year, and with no setDate the picker
     * opens on the current time. If the end date fails to parse, endDate stays at now and only
     * today is selectable.
     */
    private void showDate(TextView tv_time) {
        // With no setDate call, this calendar serves only as the start of the range; in year Y the
        // end string becomes "(Y+1)-12-31".
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            endDate.setTime(DateTimeUtil.parseStringToDate((selectedDate.get(Calendar.YEAR) + 1) + "-12-31"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_time.setText(getTime(date));
                // Marks that a date has been chosen, which the confirm check in the booking dialog
                // reads.
                index = 1;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否显示标签
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The path is whatever was passed to setImages; here it is a string from the venue's
            // imgpath field.
            Glide.with(context).load(path).into(imageView);
        }

    }

    private void getChangGuanInfoData(String id) {
        // The failure, empty-result and success branches below each call dismissLoading.
        showLoading();
        OkHttpClient okHttpClient = new OkHttpClient();
        // Fixed paging and lng/lat query values, with the intent's id inserted between them.
        Request request = new Request.Builder().get().url(Utils.getApp().getString(R.string.server_address) + "/appgetstadiuminfonew3.rest?pageCount=10&pageNumber=1&lng=117.719731&id=" + id + "&lat=39.011042").build();
        okHttpClient.newCall(request).enqueue(new Callback() {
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
                // Parsed whatever the HTTP status is; a null result, or a missing res or
                // stadiuminfo, is reported as a venue-load failure.
                ChangGuanInfoData data = GsonUtil.parse(new Gson(), json, type);
                if (data == null || data.getRes() == null || data.getRes().getStadiuminfo() == null) {
                    showToast("获取场馆信息失败");
                    dismissLoading();
                    return;
                }
                // Taken into a local before runOnUiThread so that the Runnable can capture it.
                ChangGuanInfoData.ResBean.StadiuminfoBean changGuan = data.getRes().getStadiuminfo();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fixed name in the server text is replaced with the app_name string;
                        // replaceAll reads the first argument as a regular expression, which here
                        // is plain characters.
                        tv_titles.setText(changGuan.getName().replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_name.setText("评分:" + changGuan.getScore());
                        tv_titles.setText(changGuan.getName().replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_jianjie.setText(changGuan.getAddress());
                        tv_banji_qiule.setText(changGuan.getPeriphery().replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_mianji.setText(changGuan.getStadiumdesc().replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_weizhi.setText(changGuan.getBusroute());
                        // The image field is a comma-separated list; "a.jpg,b.jpg" gives two
                        // banner pages in that order, and the copy through the list and stream
                        // keeps that order.
                        String[] split = changGuan.getImgpath().split("\\,");
                        CopyOnWriteArrayList<String> arrayList = new CopyOnWriteArrayList<>(Arrays.asList(split));
                        ArrayList<String> images = new ArrayList<>();
                        arrayList.stream().forEach(x ->{
                            images.add(x);
                        });
                        banner.setImages(images);
                        // start() must follow setImages so that the banner uses the new list.
                        banner.start();
                        // On success the loading dialog is dismissed after the banner has started.
                        dismissLoading();
                    }
                });
            }
        });
    }

    @Override
    protected void initLoadingDialog() {
        // The base setup runs first, then the booking form is built from the dialog_name layout
        // and wrapped in a BaoMinngDialog.
        super.initLoadingDialog();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        EditText ed_number = dialogView.findViewById(R.id.ed_number);
        EditText ed_phone = dialogView.findViewById(R.id.ed_phone);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; they are checked before the date flag, so a
                // missing field is reported first.
                if (TextUtils.isEmpty(ed_number.getText().toString()) || TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("请将资料填写完整");
                    return;
                }
                // index is still 0 when no date has been confirmed in the picker opened by ll_1.
                if (index==0){
                    showToast("请选择预约时间");
                    return;
                }
                // The booking dialog is closed before the success dialog opens; pressing that
                // dialog's button finishes this activity.
                dialog.dismiss();
                new MyDialog(YuYueActivity.this).builder()
                        .setTitle("提交成功")
                        .setMsg("已提交，请等待工作人员审核")
                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .show();
            }
        });

        dialog = new BaoMinngDialog(this, dialogView);
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // Three click targets: back closes the screen, tv_yuyue opens the booking dialog and ll_1
        // opens the date picker for tv_date.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yuyue:
                dialog.show();
                break;
            case R.id.ll_1:
                showDate(tv_date);
                break;
        }
    }
}

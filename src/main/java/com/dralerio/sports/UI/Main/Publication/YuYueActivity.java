/*
 * Shows one venue's details and collects a booking request. onCreate reads the venue "id" extra,
 * binds the views, sets up an auto-playing banner and requests the venue info. The reply fills the
 * text views and the banner on the main thread. The date picker sets the booking date and sets
 * index to 1. The dialog built in initLoadingDialog checks both input fields and index, then shows
 * a success dialog that closes the screen.
 */
package com.dralerio.sports.UI.Main.Publication;

import android.annotation.SuppressLint;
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
import com.dralerio.sports.NetWork.respond.ChangGuanInfoData;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.BaoMinngDialog;
import com.dralerio.sports.UI.View.MyDialog;
import com.dralerio.sports.utils.DateTimeUtil;
import com.fenvolin.apps.R;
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

    private TextView tv_title;
    private Banner banner;
    private TextView tv_titles;
    private TextView tv_name;
    private TextView tv_jianjie;
    private TextView tv_banji_qiule;
    private TextView tv_mianji;
    private TextView tv_date;
    private TextView tv_weizhi;
    /**
     * Assigned only in initLoadingDialog. Tapping tv_yidu calls dialog.show(), so
     * initLoadingDialog must have run before that tap.
     */
    private BaoMinngDialog dialog;
    // Set to 1 once the user has picked a booking date
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        setBarHeight();
        setBlackTextStatusBar(false);

        // Placed into the request query string as-is, with no encoding.
        String id = getIntent().getStringExtra("id");
        findViewById(R.id.ivStar2).setOnClickListener(this);
        findViewById(R.id.tv_yidu).setOnClickListener(this);
        findViewById(R.id.listMode).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_tijiao);
        banner = findViewById(R.id.back_tiny);
        tv_titles = findViewById(R.id.tv_time);
        tv_name = findViewById(R.id.tv_month_day);
        tv_jianjie = findViewById(R.id.tv_ji_3);
        tv_banji_qiule = findViewById(R.id.tv_area_size);
        tv_mianji = findViewById(R.id.tv_lunar);
        tv_date = findViewById(R.id.tv_current);
        tv_weizhi = findViewById(R.id.tv_video_title);

        tv_title.setText("预约场馆");
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        // The banner waits 6000 ms before moving to the next image.
        banner.setDelayTime(6000);
        banner.setIndicatorGravity(6);
        // The click handler is empty, so tapping a banner image does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
            }
        });


        getChangGuanInfoData(id);
    }


    /**
     * Connects the banner to Glide. Each path passed to setImages is loaded by Glide into the
     * banner's ImageView.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The picker range starts at the current moment and ends on 31 December of next year, parsed
     * below. On a parse failure the end also stays at now. Confirming a date writes it into
     * tv_input and sets index to 1, which the submit check in initLoadingDialog requires.
     */
    private void showDate(final TextView tv_input) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            // If the current year is Y, the string becomes (Y+1)-12-31, which makes the last day
            // of next year the upper bound.
            endDate.setTime(DateTimeUtil.parseStringToDate((startDate.get(Calendar.YEAR) + 1) + "-12-31"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePickerView pvTime = new TimePickerView.Builder(YuYueActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_input.setText(getTime(date));
                index = 1;
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.confirm))
                .setContentSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }


    /**
     * The loading indicator shown here is dismissed at the end of the main-thread update, after
     * the banner has started, or when the request fails or brings no venue.
     */
    private void getChangGuanInfoData(final String id) {
        // The loading indicator is dismissed on every exit path: in onFailure, in the empty-data
        // branch and at the end of the UI update.
        showLoading();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(Utils.getApp().getString(R.string.server_address) + "/appgetstadiuminfonew3.rest?pageCount=10&pageNumber=1&lng=117.719731&id=" + id + "&lat=39.011042")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike ChangJiaInfoActivity, the status is not checked first, so an error reply
                // is parsed too. A null result, a missing res or a missing stadiuminfo takes the
                // failure branch.
                String responseData = response.body().string();
                Type type = new TypeToken<ChangGuanInfoData>() {
                }.getType();
                ChangGuanInfoData changGuanInfoData = GsonUtil.parse(new Gson(), responseData, type);
                if (changGuanInfoData == null || changGuanInfoData.getRes() == null || changGuanInfoData.getRes().getStadiuminfo() == null) {
                    showToast("获取场馆信息失败");
                    dismissLoading();
                    return;
                }
                // Held in a local variable so the Runnable below can read it after this callback
                // returns.
                ChangGuanInfoData.ResBean.StadiuminfoBean data = changGuanInfoData.getRes().getStadiuminfo();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // replaceAll swaps a fixed substring in the name for the app_name string
                        // resource. Its first argument is read as a regular expression, but here
                        // it is plain text.
                        tv_titles.setText(data.getName().replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_name.setText("评分:" + data.getScore());
                        tv_titles.setText(data.getName().replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_jianjie.setText(data.getAddress());
                        tv_banji_qiule.setText(data.getPeriphery()
                                .replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_mianji.setText(data.getStadiumdesc()
                                .replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_weizhi.setText(data.getBusroute());

                        // Image paths arrive as one comma-separated string
                        String[] imagePaths = data.getImgpath().split("\\,");
                        // Splitting "a.jpg,b.jpg" gives two paths. String.split drops trailing
                        // empty strings, so "a.jpg,b.jpg," also gives two paths. The order is kept
                        // through both copies.
                        CopyOnWriteArrayList<String> list =
                                new CopyOnWriteArrayList<>(Arrays.asList(imagePaths));
                        ArrayList<String> arrayList = new ArrayList<>();
                        list.stream().forEach(pic->{
                            arrayList.add(pic);
                        });
                        // start() comes after setImages, so the banner renders the new list.
                        banner.setImages(arrayList);
                        banner.start();
                        dismissLoading();
                    }
                });


            }
        });

    }

    @Override
    protected void initLoadingDialog() {
        // The base class setup runs first, then the booking dialog is built and stored in dialog.
        super.initLoadingDialog();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        EditText ed_number = dialogView.findViewById(R.id.duration_progressbar);
        EditText ed_phone = dialogView.findViewById(R.id.ed_name);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_classify);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both text fields must be non-empty before the date is checked. An empty field
                // always shows the fill-in toast first.
                if (TextUtils.isEmpty(ed_number.getText().toString()) || TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("请将资料填写完整");
                } else {
                    // index stays 0 until showDate's listener confirms a date, so a booking with
                    // no date is refused here.
                    if (index == 0) {
                        showToast("请选择预约时间");
                        return;
                    }
                    // The booking dialog is closed before the success dialog is shown, so the two
                    // never appear at once.
                    dialog.dismiss();
                    new MyDialog(YuYueActivity.this)
                            .builder()
                            .setTitle("提交成功")
                            .setMsg("已提交，请等待工作人员审核")
                            .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            }).show();
                }
            }
        });
        dialog = new BaoMinngDialog(this, dialogView);
        // Cancelable, so the user can dismiss the dialog without submitting.
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View view) {
        // ivStar2 closes the screen, tv_yidu opens the booking dialog and listMode opens the date
        // picker for tv_date.
        switch (view.getId()) {
            case R.id.ivStar2:
                finish();
                break;
            case R.id.tv_yidu:
                dialog.show();
                break;
            case R.id.listMode:
                showDate(tv_date);
                break;
        }
    }
}

/*
 * Venue booking screen that loads one venue's details by the id from the intent, shows them with
 * an image banner, and collects a booking date and contact fields. onCreate wires the views and
 * the banner, then starts an asynchronous GET. Its callback parses ChangGuanInfoData off the main
 * thread and fills the views on the UI thread. The booking dialog is built in the
 * initLoadingDialog override and opened from the book button. Its confirm button needs both text
 * fields filled and a date picked before it shows a submitted message whose button finishes the
 * activity.
 */
package com.fenvolin.apps.UI.Main.Publication;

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
import com.fenvolin.apps.NetWork.respond.ChangGuanInfoData;
import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.Basic.BasicActivity;
import com.fenvolin.apps.UI.View.BaoMinngDialog;
import com.fenvolin.apps.UI.View.MyDialog;
import com.fenvolin.apps.utils.DateTimeUtil;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YuYueActivity extends BasicActivity {

    private TextView tv_title;
    private BaoMinngDialog dialog;
    private Banner banner;
    private TextView tv_titles;
    private TextView tv_name;
    private TextView tv_jianjie;
    private TextView tv_banji_qiule;
    private TextView tv_mianji;
    private TextView tv_date;
    private TextView tv_weizhi;
    /**
     * Booking flag that stays 0 until a date is chosen in the picker, then becomes 1. The dialog's
     * confirm handler refuses to proceed while it is 0.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);

        setBarHeight();
        setBlackTextStatusBar(false);
        // Appended unencoded to the request query in getChangGuanInfoData; a missing extra becomes
        // the text null.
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
        // The banner is configured here but gets its images, and starts, only once the venue
        // response arrives.
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);//轮播样式
        banner.isAutoPlay(true);//是否自动滚动
        banner.setDelayTime(6000);//轮播间隔时间
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        // Called after all the views are looked up, because the response callback writes to them.
        getChangGuanInfoData(id);


    }

    private String getTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * The picker offers dates from today up to 31 December of next year. If parsing fails, the end
     * stays at the current time.
     */
    private void showDate(TextView tv_date) {
        Calendar startDate = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        try {
            end.setTime(DateTimeUtil.parseStringToDate((startDate.get(Calendar.YEAR) + 1) + "-12-31"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_date.setText(getTime(date));
                // Marks that a date has been chosen, which the booking confirm handler checks;
                // picking again keeps the flag at 1.
                index = 1;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.confirm))
                .setContentSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setRangDate(startDate, end)
                .isCenterLabel(false)
                .build();
        timePickerView.show();

    }


    /**
     * The banner calls this loader for each entry given to setImages. Each path is one piece of
     * the comma-separated image field and goes straight to Glide.
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    private void getChangGuanInfoData(String id) {
        // The loading indicator is dismissed at the end of the success path on the main thread, or
        // when the request fails or brings no venue.
        showLoading();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(Utils.getApp().getString(R.string.server_address) + "/appgetstadiuminfonew3.rest?pageCount=10&pageNumber=1&lng=117.719731&id=" + id + "&lat=39.011042")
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

                // Any body, whatever its status, goes to the parser; a result lacking res or
                // stadiuminfo takes the failure branch below.
                String json = response.body().string();

                Gson gson = new Gson();

                Type type = new TypeToken<ChangGuanInfoData>() {
                }.getType();

                ChangGuanInfoData data = GsonUtil.parse(gson, json, type);
                if (data == null || data.getRes() == null || data.getRes().getStadiuminfo() == null) {
                    showToast("获取场馆信息失败");
                    dismissLoading();
                    return;
                }
                // Captured in a local before posting to the UI thread so the Runnable can read it,
                // which requires it to be effectively final.
                ChangGuanInfoData.ResBean.StadiuminfoBean stadiuminfo = data.getRes().getStadiuminfo();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The fixed brand phrase in the name, surroundings and description is
                        // replaced by this app's name before display.
                        tv_titles.setText(stadiuminfo.getName().replaceAll("享动体育",getResourcesString(R.string.app_name)));
                        tv_name.setText("评分:" + stadiuminfo.getScore());
                        tv_titles.setText(stadiuminfo.getName().replaceAll("享动体育",getResourcesString(R.string.app_name)));
                        tv_jianjie.setText(stadiuminfo.getAddress());
                        tv_banji_qiule.setText(stadiuminfo.getPeriphery().replaceAll("享动体育",getResourcesString(R.string.app_name)));
                        tv_mianji.setText(stadiuminfo.getStadiumdesc().replaceAll("享动体育",getResourcesString(R.string.app_name)));
                        tv_weizhi.setText(stadiuminfo.getBusroute());

                        // The image field is comma-separated, so a value of a,b gives two banner
                        // pages; split drops trailing empty entries.
                        String[] arr = stadiuminfo.getImgpath().split("\\,");

                        List<String> stringList = new CopyOnWriteArrayList<>(Arrays.asList(arr));

                        ArrayList<String> strings = new ArrayList<>();
                        stringList.stream().forEach(string -> {


                            strings.add(string);
                        });
                        // setImages must come before start, which begins display and autoplay with
                        // the new list.
                        banner.setImages(strings);
                        banner.start();

                        // Dismissed last, after the views and the banner are filled.
                        dismissLoading();
                    }
                });

            }
        });
    }

    @Override
    protected void initLoadingDialog() {
        // super runs first so the base loading dialog is still set up. The booking dialog is then
        // built here, so dialog stays null until this override has run, and the tv_yuyue click
        // relies on that.
        super.initLoadingDialog();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        EditText ed_number = v.findViewById(R.id.ed_number);
        EditText ed_phone = v.findViewById(R.id.ed_phone);
        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: both fields must be non-empty, then a date must be
                // chosen. Otherwise a matching toast is shown and the dialog stays open.
                if (!TextUtils.isEmpty(ed_number.getText().toString()) && !TextUtils.isEmpty(ed_phone.getText().toString())) {
                    if (index == 0) {
                        showToast("请选择预约时间");

                        return;
                    }
                    // The booking dialog closes before the confirmation appears, and the
                    // confirmation's button finishes the whole activity.
                    dialog.dismiss();
                    new MyDialog(YuYueActivity.this).builder()
                            .setTitle("提交成功")
                            .setMsg("已提交，请等待工作人员审核")
                            .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            })
                            .show();

                } else {
                    showToast("请将资料填写完整");
                }

            }
        });


        dialog = new BaoMinngDialog(this, v);
        // Cancelable, so the back key can close it without going through the confirm checks.
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.ll_1:

                showDate(tv_date);

                break;
            case R.id.tv_yuyue:
                dialog.show();
                break;

        }
    }
}

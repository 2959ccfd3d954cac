/*
 * Shows the details of one venue, picked by the id extra, and lets the user request a booking.
 * onCreate binds the views, sets up an image banner and starts the venue request; the response
 * fills the text views and banner on the main thread. Once a day is chosen, the date picker sets
 * the field index to 1. The form dialog built in initLoadingDialog refuses to submit until both
 * text fields are filled and a day has been picked. A valid submit closes the form and shows a
 * confirmation whose button ends the activity.
 */
package com.lorsato.apps.UI.Main.Publication;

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
import com.lorsato.apps.NetWork.respond.ChangGuanInfoData;
import com.lorsato.apps.UI.Basic.BasicActivity;
import com.lorsato.apps.UI.View.BaoMinngDialog;
import com.lorsato.apps.UI.View.MyDialog;
import com.lorsato.apps.utils.DateTimeUtil;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YuYueActivity extends BasicActivity
{
    private TextView tv_titles, tv_name, tv_date, tv_title, tv_jianjie, tv_banji_qiule, tv_mianji, tv_weizhi;
    private Banner   banner;
    /**
     * The booking form dialog, created in initLoadingDialog and shown from onClick. It must exist
     * before the booking button is tapped.
     */
    private BaoMinngDialog dialog;
    /**
     * Stays 0 until a date is confirmed in the picker, then becomes 1, and the submit check reads
     * it to require a chosen date. Nothing in this class sets it back to 0.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        setBarHeight();
        setBlackTextStatusBar(false);

        // Passed unchanged into the request query. A missing extra would be joined into the
        // address as the text null.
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

        // The banner draws each entry of its image list through GlideImageLoader, so the list
        // handed over later holds plain path strings.
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);// 设置指示器
        banner.isAutoPlay(true);  //设置是否允许自动轮播
        banner.setDelayTime(6000); //设置轮播时间
        banner.setIndicatorGravity(6);//设置指示器位置
        // Banner taps are received but do nothing.
        banner.setOnBannerListener(new OnBannerListener()
        {
            @Override
            public void OnBannerClick(int position)
            {

            }
        });
        // This request is started last, after the banner has its loader, because the response
        // calls setImages and start on the banner.
        getChangGuanInfoData(id);
    }

    /**
     * Formats with a four-digit year and a two-digit month and day, separated by hyphens, in the
     * default locale.
     */
    private String getTime(Date date)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Picker range runs from now to 31 December of next year. If the end date fails to parse, it
     * stays at now and only today can be chosen.
     */
    private void showDate(TextView tv)
    {
        //时间选择器
        //选中事件回调
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener()
        {
            // Writes the picked day into the given text view and records that a time was chosen,
            // which the form submit checks.
            @Override
            public void onTimeSelect(Date date, View v)
            {
                tv.setText(getTime(date));
                index = 1;
            }
        };

        // The start is now, so days before today cannot be picked.
        Calendar startDate = Calendar.getInstance();//系统当前时间
        Calendar endDate   = Calendar.getInstance();
        try
        {
            // In a given year Y, this parses Y+1 followed by -12-31, so the range covers the rest
            // of this year and all of the next.
            endDate.setTime(DateTimeUtil.parseStringToDate((startDate.get(Calendar.YEAR) + 1) + "-12-31"));
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        // A new picker is built and shown on each tap, so every opening starts from the same
        // range.
        TimePickerView pvTime = new TimePickerView.Builder(YuYueActivity.this, listener) //选中事件回调
                .setType(new boolean[]{true, true, true, false, false, false}) //只显示年月日
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }

    /**
     * Lets the banner load each path through Glide. The path arrives as Object and is passed to
     * load unchanged.
     */
    private class GlideImageLoader extends ImageLoader
    {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView)
        {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }

    /**
     * The loading indicator opens before the request and closes once the response is shown, or the
     * request fails or brings no venue.
     */
    private void getChangGuanInfoData(String id)
    {
        // Every later exit path calls dismissLoading: the failure callback, the empty-result
        // branch and the end of the UI update.
        showLoading();

        OkHttpClient client = new OkHttpClient();
        // The query carries a fixed page size, page number and coordinates, and only id varies
        // between calls.
        Request      request = new Request.Builder()
                .get()
                .url(Utils.getApp().getString(R.string.server_address) + "/appgetstadiuminfonew3.rest?pageCount=10&pageNumber=1&lng=117.719731&id=" + id + "&lat=39.011042")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                showToast(e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                String               json = response.body().string();
                Type type = new TypeToken<ChangGuanInfoData>()
                {
                }.getType();
                // The HTTP status is not checked here. Whatever body arrives is parsed, and the
                // null checks below alone decide failure.
                ChangGuanInfoData                                 changGuanInfoData = GsonUtil.parse(new Gson(), json, type);
                // Each level is tested in order, so a reply missing res or stadiuminfo is reported
                // as a failure instead of reaching the UI code.
                if (changGuanInfoData == null || changGuanInfoData.getRes() == null || changGuanInfoData.getRes().getStadiuminfo() == null)
                {
                    showToast("获取场馆信息失败");
                    dismissLoading();
                    return;
                }
                ChangGuanInfoData.ResBean.StadiuminfoBean data = changGuanInfoData.getRes().getStadiuminfo();

                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A fixed brand string inside the name, periphery and description is
                        // replaced with the app_name resource. The address and bus route are shown
                        // unchanged.
                        tv_titles.setText(data.getName().replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_name.setText("评分:" + data.getScore());
                        tv_titles.setText(data.getName().replaceAll("享动体育", getResourcesString(R.string.app_name)));

                        tv_jianjie.setText(data.getAddress());

                        tv_banji_qiule.setText(data.getPeriphery().replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_mianji.setText(data.getStadiumdesc().replaceAll("享动体育", getResourcesString(R.string.app_name)));

                        tv_weizhi.setText(data.getBusroute());

                        // imgpath is a comma-separated list. For a value like a,b the split gives
                        // two entries, and the banner shows two images.
                        String[]              strArr   = data.getImgpath().split("\\,");
                        List<String>          arr_list = new CopyOnWriteArrayList<String>(Arrays.asList(strArr));
                        List<Object>          dlist    = new ArrayList<>();
                        // Copies each path into a List of Object, the list type built here for
                        // setImages.
                        arr_list.stream()
                                .forEach(it -> dlist.add(it));

                        banner.setImages(dlist);
                        // start follows setImages so the banner shows the new images. The loading
                        // indicator closes only after this point.
                        banner.start();
                        dismissLoading();
                    }
                });
            }
        });
    }

    /**
     * Besides the base loading setup, this builds the booking form: two text fields and a submit
     * button inside a BaoMinngDialog that the user can cancel.
     */
    @Override
    protected void initLoadingDialog()
    {
        super.initLoadingDialog();
        View       dialog_view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_name, null);
        EditText  ed_number   = dialog_view.findViewById(R.id.duration_progressbar);
        EditText  ed_phone    = dialog_view.findViewById(R.id.ed_name);
        TextView  tv_submit   = dialog_view.findViewById(R.id.tv_classify);
        tv_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in order, empty fields first and then the date, so a user missing
                // both sees only the fields message. Whitespace counts as filled, because only
                // empty text is rejected.
                if (TextUtils.isEmpty(ed_number.getText()
                        .toString()) || TextUtils.isEmpty(ed_phone.getText()
                        .toString()))
                {
                    showToast("请将资料填写完整");
                    return;
                }
                if (index == 0)
                {
                    showToast("请选择预约时间");
                    return;
                }
                // The form closes before the confirmation opens. The confirmation's button
                // finishes the activity.
                dialog.dismiss();
                new MyDialog(YuYueActivity.this).builder()
                        .setTitle("提交成功")
                        .setMsg("已提交，请等待工作人员审核")
                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                finish();
                            }
                        })
                        .show();
            }
        });
        dialog = new BaoMinngDialog(this, dialog_view);
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v)
    {
        int vId = v.getId();
        // The back icon closes the screen, listMode opens the date picker writing into tv_date,
        // and tv_yidu shows the booking form. Other ids are ignored.
        if (vId == R.id.ivStar2)
        {
            finish();
        }
        else if (vId == R.id.listMode)
        {
            showDate(tv_date);
        }
        else if (vId == R.id.tv_yidu)
        {
            dialog.show();
        }
    }
}

/*
 * Builds a home page with three remote images, a date field and several tappable entries. initView
 * inflates the layout, registers this fragment as the click handler for five views, and keeps
 * references to the date text and image views. onClick routes each tap. The date text opens a
 * year-month-day picker whose choice is written back into that same text, and one entry opens the
 * search screen. Three other entries open the details screen, each with a different fixed page
 * address in the url extra.
 */
package com.lorsato.apps.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.lorsato.apps.Adapter.HomeAdapter;
import com.lorsato.apps.NetWork.respond.HomeData;
import com.lorsato.apps.UI.Basic.BasicFragment;
import com.lorsato.apps.UI.Main.Home.DetailsActivity;
import com.lorsato.apps.utils.DateTimeUtil;
import com.dralerio.sports.UI.Main.Home.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvolin.apps.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Home2Fragment extends BasicFragment
{
    private SmartRefreshLayout srf_home;
    private RecyclerView       rv_home;
    private HomeAdapter        downAdapter;
    private ArrayList<HomeData.DataBean> downData = new ArrayList<>();

    private TextView tv_date;
    private ImageView ivPic1, ivPic2, ivPic3;
    private Switch   sw_switch;
    private boolean  isSwitch = false;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated with a null parent, so layout parameters on the root of the
        // layout file are not applied against the container.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home2, null);
        inflate.findViewById(R.id.tv_right_text).setOnClickListener(this);
        inflate.findViewById(R.id.ll_qr_code).setOnClickListener(this);
        inflate.findViewById(R.id.listMode).setOnClickListener(this);
        inflate.findViewById(R.id.list_item).setOnClickListener(this);
        inflate.findViewById(R.id.ll_1).setOnClickListener(this);
        // The same view that got a click listener above also shows the picked date, so tapping it
        // opens the picker and the result lands on it.
        tv_date = inflate.findViewById(R.id.tv_right_text);
        ivPic1 = inflate.findViewById(R.id.iv_phone);
        ivPic2 = inflate.findViewById(R.id.iv_pic);
        ivPic3 = inflate.findViewById(R.id.iv_pic_1);

        // Glide loads each image asynchronously and ties the request to this fragment's lifecycle.
        Glide.with(this).load("http://9.pic.pc6.com/thumb/up/2017-5/20175229423720769021_128_128.jpg").into(ivPic1);
        Glide.with(this).load("http://static.wildto.com/event/16105330271704_event.png").into(ivPic2);
        Glide.with(this).load("http://9.pic.pc6.com/thumb/up/2016-12/20161222837101082081_128_128.jpg").into(ivPic3);

        return inflate;
    }
    /**
     * The date picker allows dates from today up to 21 December of next year. The picked date is
     * handed to the selection listener.
     */
    private void showDateDialog(TextView tv) {

        //选中事件回调
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener()
        {
            // Runs when the user confirms. The chosen date replaces the text of the view passed
            // in, formatted by getTime.
            @Override
            public void onTimeSelect(Date date, View v)
            {
                tv.setText(getTime(date));
            }
        };

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Start and end both begin at the current moment. The start keeps that value, so earlier
        // days cannot be picked.
        Calendar startDate    = Calendar.getInstance();
        Calendar endDate      = Calendar.getInstance();

        try
        {
            // The year after the current one is joined with -12-21 and parsed. If parsing throws,
            // the error is only printed and the end date stays at now, which leaves today as the
            // only choice.
            endDate.setTime(DateTimeUtil.parseStringToDate((startDate.get(Calendar.YEAR) + 1) + "-12-21"));
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        // A fresh picker is built on each call, with the wheels opened at today, and shown at
        // once. No reference to it is kept after show.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), listener) //选中事件回调
                .setType(new boolean[]{true, true, true, false, false, false}) //只显示年月日
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black)) //取消按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }
    private String getTime(Date date) {
        // A new formatter is created on each call. It yields a four-digit year and a two-digit
        // month and day joined by hyphens, in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Nothing is refreshed when the fragment is shown again.
     */
    @Override
    public void reShow()
    {
    }

    @Override
    public void onClick(View v)
    {
        int vId = v.getId();
        // Branches compare view ids one by one, and an id not listed here is ignored.
        if (vId == R.id.tv_right_text)
        {
            showDateDialog(tv_date);
        } else if (vId == R.id.ll_qr_code)
        {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (vId == R.id.listMode)
        {
            startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url","http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=258"));
        } else if (vId == R.id.list_item)
        {
            startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url","http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=1751"));
        } else if (vId == R.id.ll_1)
        {
            startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url","http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=1452"));
        }
    }

}

/*
 * Builds a home tab screen. initView inflates the layout, makes this fragment the click handler
 * for five views and loads three fixed remote images into image views with Glide. onClick routes
 * taps by view id. The date text opens a year-month-day picker, and the picked date is written
 * back to that text as yyyy-MM-dd. One view opens the search screen, and three others open
 * DetailsActivity, each with its own organizer page address in the "url" extra.
 */
package com.dralerio.sports.UI.Main.Publication;

import android.annotation.SuppressLint;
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
import com.dralerio.sports.Adapter.HomeAdapter;
import com.dralerio.sports.NetWork.respond.HomeData;
import com.dralerio.sports.UI.Basic.BasicFragment;
import com.dralerio.sports.UI.Main.Home.DetailsActivity;
import com.dralerio.sports.UI.Main.Home.SearchActivity;
import com.dralerio.sports.utils.DateTimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvolin.apps.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Home2Fragment extends BasicFragment {
    private SmartRefreshLayout srf_home;
    private RecyclerView rv_home;
    private ArrayList<HomeData.DataBean> downData = new ArrayList<>();
    private HomeAdapter downAdapter;
    private TextView tv_date;
    private Switch sw_switch;
    private boolean isSwitch;
    private ImageView ivPic1, ivPic2, ivPic3;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so no container supplies layout parameters for the
        // root.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home2, null);

        root.findViewById(R.id.tv_right_text).setOnClickListener(this);
        root.findViewById(R.id.ll_qr_code).setOnClickListener(this);
        root.findViewById(R.id.listMode).setOnClickListener(this);
        root.findViewById(R.id.list_item).setOnClickListener(this);
        root.findViewById(R.id.ll_1).setOnClickListener(this);
        // tv_right_text is both a click target and the view that later shows the picked date.
        tv_date = root.findViewById(R.id.tv_right_text);
        ivPic1 = root.findViewById(R.id.iv_phone);
        ivPic2 = root.findViewById(R.id.iv_pic);
        ivPic3 = root.findViewById(R.id.iv_pic_1);

        Glide.with(this).load("http://9.pic.pc6.com/thumb/up/2017-5/20175229423720769021_128_128.jpg").into(ivPic1);
        Glide.with(this).load("http://static.wildto.com/event/16105330271704_event.png").into(ivPic2);
        Glide.with(this).load("http://9.pic.pc6.com/thumb/up/2016-12/20161222837101082081_128_128.jpg").into(ivPic3);
        return root;
    }


    /**
     * Shows year, month and day only, matching the first three true flags of setType. The range
     * runs from the current moment to 21 December of next year, parsed below. If parsing fails, endDate
     * keeps the current time and only today can be picked.
     */
    private void showDateDialog(final TextView tv_input) {
        // Used only by setDate, so the picker opens with the current day selected.
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            // If the current year is Y, the string becomes (Y+1)-12-21. For example, Y = 2030
            // gives "2031-12-21".
            endDate.setTime(DateTimeUtil.parseStringToDate((startDate.get(Calendar.YEAR) + 1) + "-12-21"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted and replaces the text of the view that was tapped.
                tv_input.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.confirm))
                .setContentSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.black))
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is made on each call, so no instance is shared between calls.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @Override
    public void onClick(View view) {
        // Each case maps one view id to one action. Ids with no case do nothing.
        switch (view.getId()) {
            case R.id.tv_right_text:
                showDateDialog(tv_date);
                break;
            case R.id.ll_qr_code:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.listMode:
                // The three DetailsActivity cases differ only in the organizers_id value in the
                // URL they pass.
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", "http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=258"));
                break;
            case R.id.list_item:
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", "http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=1751"));
                break;
            case R.id.ll_1:
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", "http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=1452"));
                break;
        }
    }

    /**
     * Left empty, so showing the fragment again refreshes nothing.
     */
    @Override
    public void reShow() {

    }
}

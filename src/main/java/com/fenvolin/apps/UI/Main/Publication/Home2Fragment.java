/*
 * Home tab screen with a date field, a search entry and three fixed promotion tiles. initView
 * inflates the layout, routes clicks from the date text, the search bar and the three tiles to
 * onClick, and loads each tile's icon from a fixed remote image with Glide. Picking a date writes
 * it into the date text as year-month-day. The search bar opens SearchActivity, and each tile
 * opens DetailsActivity with its own fixed page address under the url extra.
 */
package com.fenvolin.apps.UI.Main.Publication;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvolin.apps.NetWork.respond.HomeData;
import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.Basic.BasicFragment;
import com.fenvolin.apps.UI.Main.Home.DetailsActivity;
import com.fenvolin.apps.utils.DateTimeUtil;
import com.syletor.apps.Adapter.HomeAdapter;
import com.syletor.yybapps.UI.Main.Home.SearchActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Home2Fragment extends BasicFragment {

    private RecyclerView rv_home;
    private HomeAdapter downAdapter;
    private ArrayList<HomeData.DataBean> downData = new ArrayList<>();
    private SmartRefreshLayout srf_home;
    private Switch sw_switch;
    private boolean isSwitch;

    private TextView tv_date;
    private ImageView ivPic1;
    private ImageView ivPic2;
    private ImageView ivPic3;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied, and the container argument goes unused.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home2, null);

        // The fragment itself listens to these five views, which is why onClick switches on their
        // ids.
        view.findViewById(R.id.tv_select_date).setOnClickListener(this);
        view.findViewById(R.id.ll_search).setOnClickListener(this);
        view.findViewById(R.id.ll_1).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_3).setOnClickListener(this);

        tv_date = view.findViewById(R.id.tv_select_date);
        ivPic1 = view.findViewById(R.id.iv_pic_1);
        ivPic2 = view.findViewById(R.id.iv_pic_2);
        ivPic3 = view.findViewById(R.id.iv_pic_3);

        // Glide loads the icons asynchronously and ties each load to this fragment's lifecycle, so
        // the views may stay empty until each download finishes.
        Glide.with(this).load("http://9.pic.pc6.com/thumb/up/2017-5/20175229423720769021_128_128.jpg").into(ivPic1);
        Glide.with(this).load("http://static.wildto.com/event/16105330271704_event.png").into(ivPic2);
        Glide.with(this).load("http://9.pic.pc6.com/thumb/up/2016-12/20161222837101082081_128_128.jpg").into(ivPic3);

        return view;
    }

    /**
     * Offers dates from today up to 21 December of next year, with today preselected.
     */
    private void showDateDialog(TextView tvSelectDate) {

        // nowDays is the preselected date and startDay the lower bound; both hold the current
        // moment, so past dates cannot be picked.
        Calendar nowDays = Calendar.getInstance();
        Calendar startDay = Calendar.getInstance();
        Calendar endDay = Calendar.getInstance();

        // The upper bound is built as text, the year after the current one followed by -12-21, and
        // parsed by DateTimeUtil. If parsing throws, endDay keeps the current time and the range
        // shrinks to today.
        try {
            endDay.setTime(DateTimeUtil.parseStringToDate((startDay.get(Calendar.YEAR) + 1) + "-12-21"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The boolean array shows the year, month and day wheels and hides hour, minute and
        // second, so only a date is chosen.
        TimePickerView timePickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date replaces the text of the view passed in, which onClick always
                // supplies as tv_date.
                tvSelectDate.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.confirm))
                .setContentSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.black))
                .setDate(nowDays) //默认时间
                .setRangDate(startDay, endDay)
                .isCenterLabel(false)
                .build();
        timePickerView.show();
    }

    private String getTime(Date date) {
        // A new formatter is made on each call. yyyy-MM-dd pads month and day to two digits, so
        // the seventh of March gives the year followed by -03-07.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_date:
                showDateDialog(tv_date);
                break;
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;

            case R.id.ll_1:
                // Each tile passes a fixed page address under the url key; the three addresses
                // differ only in their organizer id.
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", "http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=258"));
                break;
            case R.id.ll_2:
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", "http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=1751"));
                break;
            case R.id.ll_3:
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", "http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=1452"));
                break;
        }

    }

    @Override
    public void reShow() {

    }
}

/*
 * Builds a home tab whose view holds a date field, a search entry and three tiles with fixed
 * images. All five send their clicks to the fragment's own onClick. Each tile opens
 * DetailsActivity with a fixed address in the "url" extra, and the search entry opens
 * SearchActivity. The date field opens a year-month-day wheel and gets the chosen day written back
 * into it as yyyy-MM-dd.
 */
package com.syletor.apps.UI.Main.Publication;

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
import com.fenvolin.apps.R;
import com.syletor.apps.Adapter.HomeAdapter;
import com.syletor.apps.NetWork.respond.HomeData;
import com.syletor.apps.UI.Basic.BasicFragment;
import com.syletor.apps.UI.Main.Home.DetailsActivity;
import com.syletor.apps.utils.DateTimeUtil;
import com.syletor.yybapps.UI.Main.Home.SearchActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Home2Fragment extends BasicFragment {

    private TextView tv_date;

    private SmartRefreshLayout srf_home;
    private RecyclerView rv_home;

    private Switch sw_switch;

    private HomeAdapter downAdapter;
    private boolean isSwitch;
    private ImageView ivPic1, ivPic2, ivPic3;

    private ArrayList<HomeData.DataBean> downData = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // container.
        View view =
                LayoutInflater.from(getContext()).inflate(R.layout.fragment_home2,
                        null);
        // tv_select_date is both a click target and, as tv_date, the field that the picker writes
        // into.
        view.findViewById(R.id.tv_select_date).setOnClickListener(this);
        view.findViewById(R.id.ll_search).setOnClickListener(this);
        view.findViewById(R.id.ll_1).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_3).setOnClickListener(this);

        tv_date = view.findViewById(R.id.tv_select_date);
        ivPic1 = view.findViewById(R.id.iv_pic_1);
        ivPic2 = view.findViewById(R.id.iv_pic_2);
        ivPic3 = view.findViewById(R.id.iv_pic_3);

        // Loading through the fragment ties each Glide request to the fragment's lifecycle. Each
        // image goes to the ImageView of the tile with the same number.
        Glide.with(this).load("http://9.pic.pc6.com/thumb/up/2017-5/20175229423720769021_128_128.jpg").into(ivPic1);
        Glide.with(this).load("http://static.wildto.com/event/16105330271704_event.png").into(ivPic2);
        Glide.with(this).load("http://9.pic.pc6.com/thumb/up/2016-12/20161222837101082081_128_128" +
                ".jpg").into(ivPic3);

        return view;
    }


    /**
     * The range runs from now to 21 December of next year. If that string fails to parse, the end
     * stays at now and only today can be picked.
     */
    private void showDateDialog(TextView tv) {
        // selectedDate and startDate both hold the current moment, so the wheel opens on the
        // earliest day that can be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        try {
            endDate.setTime(DateTimeUtil.parseStringToDate((startDate.get(Calendar.YEAR) + 1) + "-12-21"));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Called when the choice is confirmed. The date goes straight into the TextView that was
        // passed in, not into a field.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setDate(selectedDate)//如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否显示为对齐样式
                .build();
        pvTime.show();
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A fresh formatter on each call, using the default time zone. A day in the third month
        // shows its month as 03.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void reShow() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_1:
                // The three tiles differ only in the organizers_id at the end of the same address,
                // passed under the "url" key.
                startActivity(new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("url", "http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=258"));
                break;
            case R.id.ll_2:
                startActivity(new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("url", "http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=1751"));
                break;
            case R.id.ll_3:
                startActivity(new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("url", "http://m.wildto.com/#/app/sponsor/sponsor" +
                                "?organizers_id=1452"));
                break;
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;

            case R.id.tv_select_date:
                // The picker writes into tv_date, which is this same view.
                showDateDialog(tv_date);

                break;
        }
    }
}

/*
 * Builds a home page that has a date selector, a search entry and three image tiles. initView
 * inflates the layout, routes each clickable view to this fragment's onClick, and loads three
 * fixed remote images into the tiles with Glide. onClick switches on the view id. The date label
 * opens a year-month-day picker that writes its choice into tv_date as yyyy-MM-dd. The search
 * entry opens SearchActivity. Each tile opens DetailsActivity with a fixed page address in the
 * "url" extra.
 */
package com.syletor.yybapps.UI.Main.Publication;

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
import com.syletor.yybapps.Adapter.HomeAdapter;
import com.syletor.yybapps.NetWork.respond.HomeData;
import com.syletor.yybapps.UI.Basic.BasicFragment;
import com.syletor.yybapps.UI.Main.Home.DetailsActivity;
import com.syletor.yybapps.UI.Main.Home.SearchActivity;
import com.syletor.yybapps.utils.DateTimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Home2Fragment extends BasicFragment {

    /**
     * Serves both as the click target that opens the picker and as the label that shows the picked
     * date.
     */
    private TextView tv_date;
    private Switch sw_switch;
    private SmartRefreshLayout srf_home;
    private RecyclerView rv_home;
    private HomeAdapter downAdapter;
    private ImageView ivPic1;
    private ImageView ivPic2;
    private ImageView ivPic3;
    /**
     * 是否开启了开关
     */
    private boolean isSwitch;

    private ArrayList<HomeData.DataBean> downData = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout_ attributes from XML are not
        // resolved against a container here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home2, null);

        // Each of these five views sends its click to onClick below, which tells them apart by id.
        view.findViewById(R.id.tv_select_date).setOnClickListener(this);
        view.findViewById(R.id.ll_search).setOnClickListener(this);
        view.findViewById(R.id.ll_1).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_3).setOnClickListener(this);
        tv_date = view.findViewById(R.id.tv_select_date);
        ivPic1 = view.findViewById(R.id.iv_pic_1);
        ivPic2 = view.findViewById(R.id.iv_pic_2);
        ivPic3 = view.findViewById(R.id.iv_pic_3);
        // The three images shown here match the click areas ll_1 to ll_3, which open the pages set
        // up in onClick.
        Glide.with(this).load("http://9.pic.pc6.com/thumb/up/2017-5/20175229423720769021_128_128.jpg").into(ivPic1);
        Glide.with(this).load("http://static.wildto.com/event/16105330271704_event.png").into(ivPic2);
        Glide.with(this).load("http://9.pic.pc6.com/thumb/up/2016-12/20161222837101082081_128_128.jpg").into(ivPic3);
        return view;
    }

    /**
     * Date-only picker whose range runs from today to 21 December of next year, opening on today.
     * If the end date fails to parse, endDate stays at now and the range shrinks to a single day.
     */
    private void showDateDialog(TextView tv_date) {
        // All three calendars start at the current time, and only endDate is moved; in year Y the
        // string becomes "(Y+1)-12-21".
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            endDate.setTime(DateTimeUtil.parseStringToDate((startDate.get(Calendar.YEAR) + 1) + "-12-21"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked Date goes through getTime and is then written into the TextView that
                // was passed in, not into the field directly.
                tv_date.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否显示标签
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is made on each call, using the default locale and time zone; 5 March of
        // year Y comes out as "Y-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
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
                // Each tile sends DetailsActivity the same page address under the key "url", with
                // only the organizers_id value changed.
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url","http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=258"));
                break;
            case R.id.ll_2:
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url","http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=1751"));
                break;
            case R.id.ll_3:
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url","http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=1452"));
                break;
        }
    }

    @Override
    public void reShow() {

    }
}

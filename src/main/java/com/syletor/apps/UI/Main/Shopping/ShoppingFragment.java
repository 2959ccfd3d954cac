/*
 * Calendar screen for locally stored motion records for the current user. It marks every day that
 * has a record and lists the selected day's records below the calendar. initView binds the views,
 * then initData prepares today's date and the adapter, upDateUI applies the marks and loads the
 * list, and initListener reacts to date picks. mDate holds the selected day, and onResume calls
 * upDateUI again, so coming back to this page reloads that same day. The DataManager created in
 * initData is closed in onDestroy.
 */
package com.syletor.apps.UI.Main.Shopping;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lidroid.xutils.util.LogUtils;
import com.fenvolin.apps.R;
import com.dralerio.sports.Adapter.SportCalendarAdapter;
import com.syletor.apps.UI.Basic.BasicFragment;
import com.syletor.apps.UI.custom.CustomWeekBar;
import com.syletor.apps.db.DataManager;
import com.fenvolin.apps.db.PathRecord;
import com.syletor.apps.db.RealmHelper;
import com.fenvolin.apps.db.SportMotionRecord;
import com.syletor.apps.sport_motion.MotionUtils;
import com.syletor.apps.utils.DateUtils;
import com.syletor.apps.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingFragment extends BasicFragment {
    /**
     * Year of the current selection; the tv_month_day tap opens the year picker at this year.
     */
    private int mYear;
    private SportCalendarAdapter adapter;
    TextView mTextMonthDay;

    LinearLayout sport_achievement;

    TextView mTextYear;

    TextView mTextLunar;

    TextView mTextCurrentDay;

    CalendarView mCalendarView;

    RecyclerView mRecyclerView;

    CalendarLayout mCalendarLayout;

    private Dialog tipDialog = null;

    /**
     * Request code passed when starting SportsActivity.
     */
    private final int SPORT = 18;   //运动

    /**
     * Backing list given to the adapter's constructor; getSports clears and refills this same list
     * and then notifies the adapter, so it is never reassigned.
     */
    private List<PathRecord> sportList = new ArrayList<>(0);
    private DataManager dataManager = null;
    //所选日期，回到本页时按它重新加载记录
    private String mDate;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopping, null);
        view.findViewById(R.id.fl_current).setOnClickListener(this);
        view.findViewById(R.id.tv_month_day).setOnClickListener(this);
        view.findViewById(R.id.reRight).setOnClickListener(this);
        mTextMonthDay = view.findViewById(R.id.tv_month_day);
        mTextLunar = view.findViewById(R.id.tv_lunar);
        mTextYear = view.findViewById(R.id.tv_year);
        mTextCurrentDay = view.findViewById(R.id.tv_current_day);
        mCalendarView = view.findViewById(R.id.calendarView);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mCalendarLayout = view.findViewById(R.id.calendarLayout);
        sport_achievement = view.findViewById(R.id.sport_achievement);
        // Order matters: initData creates dataManager, the adapter and mDate, which upDateUI and
        // initListener both use.
        initData();
        upDateUI();
        initListener();
        return view;
    }


    private void initData() {
        dataManager = new DataManager(new RealmHelper());
        int year = mCalendarView.getCurYear();
        mYear = year;
        mTextYear.setText(String.valueOf(year));
        mTextMonthDay.setText(UIHelper.getString(R.string.date_month_day, new Object[]{mCalendarView.getCurMonth(), mCalendarView.getCurDay()}));
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        // Starts the selection at today, in the form getSports passes to the query as its date
        // tag.
        mDate = DateUtils.formatStringDateShort(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
        // Vertical scrolling is turned off on the list's layout manager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Spacing between rows comes from R.dimen.line; see SpaceItemDecoration.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.line)));

        adapter = new SportCalendarAdapter(R.layout.adapter_sportcalendar, sportList);
        mRecyclerView.setAdapter(adapter);
        mCalendarView.setWeekStarWithSun();
        mCalendarView.setWeekBar(CustomWeekBar.class);
    }

    /**
     * 修改UI
     */
    private void upDateUI() {
        //获取运动数据
        loadSportData();
        // Marks are refreshed first, then the list for mDate is reloaded.
        getSports(mDate);
    }


    /**
     * 加载运动数据
     */
    private void loadSportData() {
        try {
            // The user id is kept as a string with default "0"; a non-numeric value throws
            // NumberFormatException, which is caught below, and no marks are applied.
            String id = SPUtils.getInstance().getString("userid", "0");
            int userid = Integer.parseInt(id);
            List<SportMotionRecord> list = dataManager.queryRecordList(userid);
            if (list != null) {
                Map<String, Calendar> map = new HashMap<>();
                for (SportMotionRecord record : list) {
                    // The date tag is split on '-' into year, month and day; a tag with fewer than
                    // three numeric parts throws, the catch is reached before setSchemeDate, and
                    // this pass applies no marks.
                    String[] split = record.getDateTag().split("-");
                    int year = Integer.parseInt(split[0]);
                    int month = Integer.parseInt(split[1]);
                    int day = Integer.parseInt(split[2]);


                    // Keyed by the toString of a scheme calendar, so records whose calendars give
                    // the same string end up as one entry.
                    map.put(getSchemeCalendar(year, month, day, 0xFFCC0000, "记").toString(),
                            getSchemeCalendar(year, month, day, 0xFFCC0000, "记"));
                }
                // Replaces the calendar's whole set of marked days with this map.
                mCalendarView.setSchemeDate(map);

            }
        } catch (Exception e) {
            LogUtils.e("获取运动数据失败", e);
        }

    }

    /**
     * 添加scheme
     * 设置被标记的时间
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a marked day with the given colour and text, plus one default Scheme entry.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    /**
     * 获取运动数据
     */
    private void getSports(String dateTag) {
        try {
            String id = SPUtils.getInstance().getString("userid", "0");
            int userid = Integer.parseInt(id);
            // Only records whose date tag equals the selected day are returned.
            final List<SportMotionRecord> list = dataManager.queryRecordList(userid, dateTag);
            if (list != null) {
                // The old rows are cleared and the adapter is told right away, before the new rows
                // are built.
                sportList.clear();
                adapter.notifyDataSetChanged();
                for (SportMotionRecord r_model : list) {
                    PathRecord record = new PathRecord();
                    record.setId(r_model.getId());
                    record.setDistance(r_model.getDistance());
                    record.setDuration(r_model.getDuration());
                    // Path and point strings are converted into location objects through
                    // MotionUtils.
                    record.setPathline(MotionUtils.parseLatLngLocations(r_model.getPathLine()));
                    record.setStartpoint(MotionUtils.parseLatLngLocation(r_model.getStartPoint()));
                    record.setEndpoint(MotionUtils.parseLatLngLocation(r_model.getEndPoint()));
                    record.setStartTime(r_model.getmStartTime());
                    record.setEndTime(r_model.getmEndTime());
                    record.setCalorie(r_model.getCalorie());
                    record.setSpeed(r_model.getSpeed());
                    record.setDistribution(r_model.getDistribution());
                    record.setDateTag(r_model.getDateTag());

                    sportList.add(record);
                }
                //设置提示否有数据
                if (sportList.isEmpty()) {
                    sport_achievement.setVisibility(View.GONE);
                } else {
                    sport_achievement.setVisibility(View.VISIBLE);

                }
                adapter.notifyDataSetChanged();
            } else {
                sport_achievement.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.e("获取运动数据失败", e);
            sport_achievement.setVisibility(View.GONE);
        }

    }

    public void initListener() {
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                mTextLunar.setVisibility(View.VISIBLE);
                mTextYear.setVisibility(View.VISIBLE);
                mTextMonthDay.setText(UIHelper.getString(R.string.date_month_day, new Object[]{calendar.getMonth(), calendar.getDay()}));
                mTextYear.setText(String.valueOf(calendar.getYear()));
                mTextLunar.setText(calendar.getLunar());
                mYear = calendar.getYear();

                //点击时间时显示当前
                getSports(mDate = DateUtils.formatStringDateShort(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
            }
        });

        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                // During year changes the year is shown in the month-day text view.
                mTextMonthDay.setText(String.valueOf(year));
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_current:
                // Moves the calendar back to today.
                mCalendarView.scrollToCurrent();
                break;
            case R.id.reRight:
                startActivityForResult(new Intent(getActivity(), SportsActivity.class), SPORT);
                break;
            case R.id.tv_month_day:
                // The first tap on a collapsed calendar only expands it; a tap on an expanded
                // calendar opens the year picker and hides the lunar and year labels, which
                // onCalendarSelect shows again.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
                break;
            default:
                break;
        }
    }

    @Override
    public void reShow() {

    }


    @Override
    public void onResume() {
        super.onResume();
        //获取运动数据
        upDateUI();
    }

    @Override
    public void onDestroy() {
        // dataManager stays null if initView never ran.
        if (dataManager != null) {
            dataManager.closeRealm();
        }

        super.onDestroy();
    }

    /**
     * Adds space on the left, right and bottom of every row and on top of the first row only. With
     * a space of 2 px, the first row gets 2 px above it and each gap between rows is 2 (bottom) +
     * 0 (top) = 2 px.
     */
    protected class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = mSpace;
            outRect.left = mSpace;
            outRect.bottom = mSpace;
            // Top margin only for the first item
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            } else {
                outRect.top = 0;
            }
        }

        SpaceItemDecoration(int space) {
            this.mSpace = space;
        }
    }
}

/*
 * Shows the current user's running totals from locally stored sport records and starts a new
 * tracked session. initView creates the DataManager before the first upDateUI call. onResume
 * repeats the summary, so the numbers refresh whenever the fragment returns to the foreground, for
 * example after SportMapActivity closes. The start button asks for location permission first and
 * opens SportMapActivity only once it is granted.
 */
package com.fenvolin.apps.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lidroid.xutils.util.LogUtils;
import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.Basic.BasicFragment;
import com.fenvolin.apps.UI.Main.Shopping.SportMapActivity;
import com.fenvolin.apps.UI.permission.PermissionHelper;
import com.fenvolin.apps.UI.permission.PermissionListener;
import com.fenvolin.apps.UI.permission.Permissions;
import com.fenvolin.apps.db.DataManager;
import com.fenvolin.apps.db.RealmHelper;
import com.fenvolin.apps.db.SportMotionRecord;

import java.text.DecimalFormat;
import java.util.List;

public class PublicationFragment extends BasicFragment {

    /**
     * Request code passed to startActivityForResult when opening SportMapActivity.
     */
    private final int SPORT = 18;
    private DataManager dataManager = null;

    /**
     * Always shows two decimals: a total of 2500 divided by 1000 shows as 2.50.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    TextView tvSportMile;
    TextView tvSportCount;
    TextView tvSportTime;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication, null);
        view.findViewById(R.id.btStart).setOnClickListener(this);
        tvSportMile = view.findViewById(R.id.tv_sport_mile);
        tvSportCount = view.findViewById(R.id.tv_sport_count);
        tvSportTime = view.findViewById(R.id.tv_sport_time);
        dataManager = new DataManager(new RealmHelper());
        upDateUI();
        return view;
    }

    private void upDateUI() {
        // 汇总当前用户的运动记录
        try {
            // The user id is stored as text, and a missing value gives 0. A non-numeric value
            // makes parseInt throw, which the catch below logs, and the three texts keep their
            // previous values.
            String userId = SPUtils.getInstance().getString("userid", "0");

            List<SportMotionRecord> recordList = dataManager.queryRecordList(Integer.parseInt(userId));
            // A null list leaves the texts unchanged, while an empty one shows 0.00, 0 and 0.00.
            if (recordList != null) {
                double mile = 0.0;
                long duration = 0;
                for (SportMotionRecord record : recordList) {
                    mile += record.getDistance();
                    duration += record.getDuration();
                }
                // Distance is summed across all records and then divided by 1000 for display.
                tvSportMile.setText(decimalFormat.format(mile / 1000));
                tvSportCount.setText(String.valueOf(recordList.size()));
                // Dividing by 60.0 keeps the fraction: a total duration of 90 shows as 1.50, where
                // long division would give 1.
                tvSportTime.setText(decimalFormat.format(duration / 60.0));
            }
        } catch (Exception e) {
            LogUtils.e("获取运动数据失败", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        upDateUI();
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btStart:
                // onPassed is the only callback given here, so this code takes no action if the
                // permission is refused.
                PermissionHelper.requestPermissions(getActivity(), Permissions.PERMISSIONS_LOCATION, getResources().getString(R.string.app_name) + "需要获取位置", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        startActivityForResult(new Intent(getActivity(), SportMapActivity.class), SPORT);
                    }
                });

                break;
        }
    }
}

/*
 * Fills each row of a BaseQuickAdapter list with one PathRecord's distance, duration and calories;
 * the row layout and the initial list come from the constructor.
 */
package com.dralerio.sports.Adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvolin.apps.R;
import com.fenvolin.apps.db.PathRecord;
import com.dralerio.sports.sport_motion.MotionUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SportCalendarAdapter extends BaseQuickAdapter<PathRecord, BaseViewHolder> {
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private DecimalFormat intFormat = new DecimalFormat("#");

    public SportCalendarAdapter(int layoutResId, @Nullable  List<PathRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PathRecord pathRecord) {
        // Distance is divided by 1000 and shown with two decimals, so a quotient of 5.2 reads
        // "5.20".
        holder.setText(R.id.disableHome, decimalFormat.format(pathRecord.getDistance()/1000));
        holder.setText(R.id.down, MotionUtils.formatseconds(pathRecord.getDuration()));
        // The pattern "#" prints no decimals and rounds half-even, so 123.6 reads "124".
        holder.setText(R.id.calendarLayout, intFormat.format(pathRecord.getCalorie()));
    }
}

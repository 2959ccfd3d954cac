// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, served by no registry): the members the app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenvolin.apps.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog (layout pickerview_time) with year, month and day wheels, starting at setDate or now and kept within
 * setRangDate when its start is not after its end; submit hands the picked date to the listener.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText;
        private String submitText;
        private int contentSize = 17;
        private int titleSize = 18;
        private boolean outSideCancelable = true;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setContentSize(int sp) {
            contentSize = sp;
            return this;
        }

        public Builder setTitleSize(int sp) {
            titleSize = sp;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** true: the unit labels (年 月 日) are not repeated on every wheel item. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Dialog dialog;
    private final Calendar time;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    private TimePickerView(final Builder b) {
        time = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        boolean ranged = b.startDate != null && b.endDate != null && !b.startDate.after(b.endDate);
        start = ranged ? b.startDate : null;
        end = ranged ? b.endDate : null;
        // This stub always uses a Dialog; the library by default places the picker inside the
        // activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(b.context);
        dialog.setContentView(R.layout.pickerview_time);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView cancel = dialog.findViewById(R.id.btnCancel);
        cancel.setText(b.cancelText);
        cancel.setTextColor(b.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView submit = dialog.findViewById(R.id.btnSubmit);
        submit.setText(b.submitText);
        submit.setTextColor(b.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
                // Only year, month and day are set, so the hour, minute and second of the result
                // come from setDate or from now; type entries 3 to 5 are ignored here, while the
                // library shows hour, minute and second wheels for them.
                time.set(year.getValue(), month.getValue() - 1, day.getValue());
                dialog.dismiss();
                b.listener.onTimeSelect(time.getTime(), null);
            }
        });
        ((TextView) dialog.findViewById(R.id.tvTitle)).setTextSize(b.titleSize);
        year = wheel(R.id.year, b, 0, "年", start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100, time.get(Calendar.YEAR));
        month = wheel(R.id.month, b, 1, "月", 1, 12, time.get(Calendar.MONTH) + 1);
        day = wheel(R.id.day, b, 2, "日", 1, 31, time.get(Calendar.DAY_OF_MONTH));
        update();
    }

    private NumberPicker wheel(int id, Builder b, int typeIndex, final String label, int min, int max, int value) {
        NumberPicker picker = dialog.findViewById(id);
        picker.setVisibility(b.type[typeIndex] ? View.VISIBLE : View.GONE);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setWrapSelectorWheel(false);
        picker.setValue(value);
        if (!b.centerLabel) {
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int v) {
                    return v + label;
                }
            });
        }
        // The content size takes effect only from API 29, where NumberPicker gained setTextSize;
        // the library's own wheels apply it on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentSize, picker.getResources().getDisplayMetrics()));
        }
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                update();
            }
        });
        return picker;
    }

    /** Keeps month and day within the chosen year and month, and within the range's first and last day. */
    private void update() {
        int y = year.getValue();
        boolean first = start != null && y == start.get(Calendar.YEAR);
        boolean last = end != null && y == end.get(Calendar.YEAR);
        month.setMaxValue(12);
        month.setMinValue(first ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(last ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        first = first && m == start.get(Calendar.MONTH) + 1;
        last = last && m == end.get(Calendar.MONTH) + 1;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        day.setMaxValue(31);
        day.setMinValue(first ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(last ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }
}

/* Stand-in for the AndroidPicker library (not served by any registry): only the members this app
 * calls. Year, month and day wheels limited to the configured range; values are reported as
 * strings, month and day with two digits ("1990", "08", "29"). */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

public class DatePicker extends WheelPicker {
    private int startYear;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear;
    private int endMonth = 12;
    private int endDay = 31;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        startYear = now.get(Calendar.YEAR) - 100;
        endYear = now.get(Calendar.YEAR);
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** Month is 1 to 12. A date outside the range is moved to the nearest end of it. */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        if (yearView != null) {
            clampSelection(false);
            refreshWheels();
        }
    }

    /** true: moving the year (or month) wheel resets the wheels after it to their first entry. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return twoDigits(selectedMonth);
    }

    public String getSelectedDay() {
        return twoDigits(selectedDay);
    }

    /**
     * The three wheels get no year, month or day labels in this stub, unlike AndroidPicker's
     * DatePicker, which by default shows a label beside each wheel.
     */
    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        yearView = createWheelView();
        monthView = createWheelView();
        dayView = createWheelView();
        clampSelection(false);
        refreshWheels();
        yearView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedYear = startYear + index;
                clampSelection(resetWhileWheel);
                refreshWheels();
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(index, getSelectedYear());
                }
            }
        });
        monthView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedMonth = firstMonth(selectedYear) + index;
                if (resetWhileWheel) {
                    selectedDay = firstDay(selectedYear, selectedMonth);
                }
                clampSelection(false);
                refreshWheels();
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(index, getSelectedMonth());
                }
            }
        });
        dayView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedDay = firstDay(selectedYear, selectedMonth) + index;
                if (onWheelListener != null) {
                    onWheelListener.onDayWheeled(index, getSelectedDay());
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        layout.addView(yearView, params);
        layout.addView(monthView, new LinearLayout.LayoutParams(params));
        layout.addView(dayView, new LinearLayout.LayoutParams(params));
        return layout;
    }

    @Override
    protected void onSubmit() {
        clampSelection(false);
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    private void clampSelection(boolean resetAfterYear) {
        if (endYear < startYear) {
            endYear = startYear;
        }
        int selected = selectedYear * 10000 + selectedMonth * 100 + selectedDay;
        if (selected > endYear * 10000 + endMonth * 100 + endDay) {
            selectedYear = endYear;
            selectedMonth = endMonth;
            selectedDay = endDay;
        } else if (selected < startYear * 10000 + startMonth * 100 + startDay) {
            selectedYear = startYear;
            selectedMonth = startMonth;
            selectedDay = startDay;
        }
        if (resetAfterYear) {
            selectedMonth = firstMonth(selectedYear);
            selectedDay = firstDay(selectedYear, selectedMonth);
        }
        selectedMonth = Math.max(firstMonth(selectedYear), Math.min(lastMonth(selectedYear), selectedMonth));
        selectedDay = Math.max(firstDay(selectedYear, selectedMonth),
                Math.min(lastDay(selectedYear, selectedMonth), selectedDay));
    }

    private void refreshWheels() {
        yearView.setItems(range(startYear, endYear, false), selectedYear - startYear);
        int firstMonth = firstMonth(selectedYear);
        monthView.setItems(range(firstMonth, lastMonth(selectedYear), true), selectedMonth - firstMonth);
        int firstDay = firstDay(selectedYear, selectedMonth);
        dayView.setItems(range(firstDay, lastDay(selectedYear, selectedMonth), true), selectedDay - firstDay);
    }

    private int firstMonth(int year) {
        return year == startYear ? Math.max(1, startMonth) : 1;
    }

    private int lastMonth(int year) {
        int last = year == endYear ? Math.min(12, endMonth) : 12;
        return Math.max(firstMonth(year), last);
    }

    private int firstDay(int year, int month) {
        return year == startYear && month == startMonth ? Math.max(1, startDay) : 1;
    }

    private int lastDay(int year, int month) {
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            last = Math.min(last, endDay);
        }
        return Math.max(firstDay(year, month), last);
    }

    private static List<String> range(int from, int to, boolean pad) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(pad ? twoDigits(i) : String.valueOf(i));
        }
        return list;
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}

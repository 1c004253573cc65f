package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.databinding.PrCalendarViewBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A month of a title's issue dates: the days with an issue can be picked, the selected one is
 * shown bold. Prev/next walk the months; before the oldest issue it asks the listener to load
 * more, and shows the progress while they come.
 */
public class CalendarView extends LinearLayout {

    public interface Listener {
        /** Loads older issue dates; false when there are none. */
        boolean loadMore();

        void onDateSelected(Date date);
    }

    private final PrCalendarViewBinding binding;
    private final Calendar month = Calendar.getInstance();
    private final Set<Integer> issueDays = new HashSet<>();
    private final List<Date> issueDates = new ArrayList<>();
    private Date selectedDate;
    private String subtitle;
    private boolean showSubtitle;
    private boolean loaded;
    private Listener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = PrCalendarViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.orderButPrev.setOnClickListener(v -> moveMonth(-1));
        binding.orderButNext.setOnClickListener(v -> moveMonth(1));
        startOfMonth(month);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(Date selectedDate, List<IssueDateInfo> issues, String subtitle, boolean showSubtitle) {
        boolean first = !loaded;
        this.selectedDate = selectedDate;
        this.subtitle = subtitle;
        this.showSubtitle = showSubtitle;
        issueDays.clear();
        issueDates.clear();
        if (issues != null) {
            for (IssueDateInfo info : issues) {
                if (info != null && info.date != null) {
                    issueDates.add(info.date);
                    issueDays.add(dayKey(info.date));
                }
            }
        }
        loaded = true;
        if (first && selectedDate != null) {
            month.setTime(selectedDate);
            startOfMonth(month);
        }
    }

    public void updateView() {
        binding.initialProgress.setVisibility(loaded ? GONE : VISIBLE);
        String title = new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month.getTime());
        binding.orderMonth.setText(showSubtitle && !TextUtils.isEmpty(subtitle) ? title + "\n" + subtitle : title);
        binding.orderButNext.setEnabled(!isAfterLatest());
        binding.orderCalendarSwitcher.removeAllViews();
        binding.orderCalendarSwitcher.addView(buildMonth());
    }

    private void moveMonth(int delta) {
        month.add(Calendar.MONTH, delta);
        if (delta < 0 && isBeforeOldest() && listener != null && listener.loadMore()) {
            loaded = false;
        }
        updateView();
    }

    /** True when the shown month is older than the month of the oldest issue loaded. */
    private boolean isBeforeOldest() {
        Date oldest = null;
        for (Date date : issueDates) {
            if (oldest == null || date.before(oldest)) {
                oldest = date;
            }
        }
        if (oldest == null) {
            return true;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(oldest);
        startOfMonth(c);
        return month.before(c);
    }

    private boolean isAfterLatest() {
        Calendar next = (Calendar) month.clone();
        next.add(Calendar.MONTH, 1);
        for (Date date : issueDates) {
            if (!date.before(next.getTime())) {
                return false;
            }
        }
        return true;
    }

    /** Weeks of seven day cells, Monday or Sunday first as the locale has it. */
    private LinearLayout buildMonth() {
        LinearLayout grid = new LinearLayout(getContext());
        grid.setOrientation(VERTICAL);
        Calendar day = (Calendar) month.clone();
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        int selectedKey = selectedDate != null ? dayKey(selectedDate) : -1;
        while (true) {
            LinearLayout week = new LinearLayout(getContext());
            week.setOrientation(HORIZONTAL);
            for (int i = 0; i < 7; i++) {
                week.addView(dayCell(day, selectedKey), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(week);
            if (day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
                break;
            }
        }
        return grid;
    }

    private TextView dayCell(Calendar day, int selectedKey) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        if (day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
            return cell;
        }
        cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        Date date = day.getTime();
        int key = dayKey(date);
        boolean hasIssue = issueDays.contains(key);
        cell.setEnabled(hasIssue);
        cell.setAlpha(hasIssue ? 1f : 0.4f);
        cell.setTypeface(null, key == selectedKey ? Typeface.BOLD : Typeface.NORMAL);
        if (hasIssue) {
            cell.setOnClickListener(v -> {
                selectedDate = date;
                if (listener != null) {
                    listener.onDateSelected(date);
                }
                updateView();
            });
        }
        return cell;
    }

    private static int dayKey(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static void startOfMonth(Calendar c) {
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}

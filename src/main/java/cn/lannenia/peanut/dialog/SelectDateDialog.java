/*
 * Shows a bottom dialog that picks a date with three wheels for year, month and day, and returns
 * the joined item texts as its confirm data. Builder-style setters store the year range, the
 * preselected date, label and layout options, and initContent reads them when it binds the layout,
 * styles the confirm button and fills the wheels, so they only take effect if called before that.
 * Year and month changes rebuild the day wheel through daysInMonth, so it never lists more days
 * than that month has. With validation on, canConfirm parses the confirm text and blocks
 * confirmation when DateUtils.isOlderThan18Years returns false.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapter.ChatCallbackProvider;
import app.ui.binding.SelectDateBinding;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.wheel.WheelView;
import app.datetime.DateUtils;
import app.util.DensityUtils;
import listener.CloseClickListener;
import app.dialog.support.DialogViewHolder;
import app.dialog.support.StringConverter;

import java.util.List;

import toast.ToastUtils;

/**
 * 通用底部选择日期弹窗
 *
 */
public class SelectDateDialog extends BaseDialog {
    /** 年/月/日 滚轮可见条目数。 */
    public final int visibleCount = 3;
    /**
     * Default year range when setYearRange is not called; scrollToYear counts from minYear, so
     * year index 0 is always minYear.
     */
    public int minYear = 1940;
    public int maxYear = 2010;
    /**
     * Field initializers run after the BaseDialog constructor returns, so context is already set
     * when these label strings are read.
     */
    public final String yearLabel = context.getString(R.string.years);
    public final String monthLabel = context.getString(R.string.month);
    public final String dayLabel = context.getString(R.string.day);
    /**
     * When false, every wheel gets an empty suffix instead of its unit label.
     */
    public boolean showUnitLabel = true;
    /**
     * Turns on the age check in canConfirm; it is off by default.
     */
    public boolean validateDate = false;

    /**
     * Fraction of the screen width used for the confirm button, clamped to 0..1 by setWidthRatio;
     * 0 leaves the layout's width untouched.
     */
    public float widthRatio = 0f;
    /**
     * Bottom margin of the confirm button in dp, converted to pixels in initContent; 0 keeps the
     * layout's own margin.
     */
    public int bottomMargin = 0;

    /** The text size of the wheels' items in pixels; 0 keeps the wheels' own size. */
    public int itemTextSize = 0;

    /**
     * Preselected date with month and day 1-based; 0 or any out-of-range value makes the matching
     * wheel start at its first item.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    /**
     * Set in initContent; the wheel helpers and getConfirmData all read it, so none of them may
     * run before initContent.
     */
    public SelectDateBinding dateBinding;

    public SelectDateDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom_anim, null);
        setDismissible(true);
    }

    public CloseClickListener getFormatter() {
        return null;
    }

    @Override
    public void init() {
        setGravity2(Gravity.BOTTOM);
        setSize(-1, -2);
        setShowNegative(false);
        setShowBottom(true);
        int screenW = DensityUtils.getScreenWidth(context);
        // Width is the smaller of 250dp and 70% of the screen width, e.g. a 1080px screen at 3x
        // density gives min(750, 756) = 750px; the height is 50dp.
        setSize(new Size((int) Math.min(UiUtils.dpToPx(250), (screenW * 0.7)), UiUtils.dpToPx(50)));
    }

    public SelectDateDialog setShowUnitLabel(boolean show) {
        showUnitLabel = show;
        return this;
    }

    public SelectDateDialog setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
        return this;
    }

    public SelectDateDialog setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        return this;
    }

    public SelectDateDialog setBottomMargin(int margin) {
        bottomMargin = margin;
        return this;
    }

    public SelectDateDialog setWidthRatio(float ratio) {
        // Clamps the ratio, so 1.5 becomes 1 and -0.2 becomes 0.
        widthRatio = Math.max(0f, Math.min(1f, ratio));
        return this;
    }

    public SelectDateDialog setValidateDate(boolean validate) {
        validateDate = validate;
        return this;
    }

    @Override
    public boolean canConfirm() {
        if (validateDate) {
            // The joined wheel texts must parse with the R.string.yyyyMMdd pattern; on rejection a
            // toast is shown and false is returned.
            String text = getConfirmData().toString();
            long millis = DateUtils.parseMillis(text, getContext().getString(R.string.yyyyMMdd));
            boolean canConfirm = DateUtils.isOlderThan18Years(millis);
            if (!canConfirm) {
                ToastUtils.showTextToast(getContext(), getContext().getString(R.string.txt_user_register_tips));
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_date;
    }

    @Override
    public void initContent(DialogViewHolder viewHolder) {
        // Binds the wheels from the view with id selectDataRootView inside the dialog root.
        dateBinding = SelectDateBinding.bind(getRootView().findViewById(R.id.selectDataRootView));
        TextView confirm = findViewById(R.id.tv_confirm);
        if (confirm != null) {
            ViewGroup.LayoutParams layoutParams = confirm.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                // Pinning both start and end to the parent centers the button horizontally.
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                if (widthRatio > 0) {
                    int screenWidth = DensityUtils.getScreenWidth(context);
                    // For example, a 1080px screen with ratio 0.8 gives an 864px wide button.
                    params.width = (int) (screenWidth * widthRatio);
                }
                if (bottomMargin > 0) {
                    params.bottomMargin = DensityUtils.dip2px(context, bottomMargin);
                }
            }
            confirm.setTextColor(Color.WHITE);
            confirm.setBackgroundResource(R.drawable.shape_gradient_button_r25);
        }

        dateBinding.yearWheel.setVisibleItems(visibleCount);
        dateBinding.monthWheel.setVisibleItems(visibleCount);
        dateBinding.dayWheel.setVisibleItems(visibleCount);
        // Only a positive size overrides the wheels' text size.
        if (itemTextSize > 0) {
            dateBinding.yearWheel.setTextSize(itemTextSize);
            dateBinding.monthWheel.setTextSize(itemTextSize);
            dateBinding.dayWheel.setTextSize(itemTextSize);
        }

        Context context = getContext();
        // The year adapter is kept in a local so both listeners can map a year index back to its
        // year value.
        DateWheelAdapter yearAdapter = new DateWheelAdapter(context, minYear, maxYear, showUnitLabel ? yearLabel : "");
        dateBinding.yearWheel.setAdapter(yearAdapter);
        dateBinding.monthWheel.setAdapter(new DateWheelAdapter(context, 1, 12, showUnitLabel ? monthLabel : ""));
        // Each month change rebuilds the day wheel.
        dateBinding.monthWheel.addChangingListener((wheel, oldValue, newValue) -> onMonthChanged(yearAdapter, context, wheel, oldValue, newValue));
        // Each year change rebuilds the day wheel, keeping the day when it still fits.
        dateBinding.yearWheel.addChangingListener((wheel, oldValue, newValue) -> {
            // Example: with February 29 of 2000 shown (day index 28), moving to 2001 gives 28
            // days, so the index becomes min(28, 27) = 27, which is February 28.
            int year = (Integer) yearAdapter.getItemValue(newValue);
            int month = (Integer) dateBinding.monthWheel.getAdapter().getItemValue(dateBinding.monthWheel.getCurrentItem());
            int days = daysInMonth(year, month);
            int dayIndex = dateBinding.dayWheel.getCurrentItem();
            dateBinding.dayWheel.setAdapter(new DateWheelAdapter(context, 1, days, showUnitLabel ? dayLabel : ""));
            dateBinding.dayWheel.setCurrentItem(Math.min(dayIndex, days - 1));
        });

        // Order matters: year and month are positioned first, then refreshDayWheel builds the day
        // wheel from both and applies selectedDay.
        scrollToYear();

        scrollToMonth();

        refreshDayWheel();
    }

    @Override
    public Object getConfirmData() {
        // Each wheel's current item text, including any unit label, is joined in year, month, day
        // order with no separators.
        CharSequence year = dateBinding.yearWheel.getAdapter().getItemText(dateBinding.yearWheel.getCurrentItem());
        CharSequence month = dateBinding.monthWheel.getAdapter().getItemText(dateBinding.monthWheel.getCurrentItem());
        CharSequence day = dateBinding.dayWheel.getAdapter().getItemText(dateBinding.dayWheel.getCurrentItem());
        return TextUtils.concat(year, month, day);
    }

    /**
     * Any month not listed, including 2 and out-of-range values, takes the February branch; 1900
     * is divisible by 100 but not by 400, so it gets 28, while 1996 and 2000 get 29.
     */
    public final int daysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                boolean leap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
                return leap ? 29 : 28;
        }
    }

    // Rebuilds the day wheel for the newly chosen month and resets it to the first day.
    public final void onMonthChanged(ChatCallbackProvider yearAdapter, Context context, WheelView wheel, int oldValue, int newValue) {
        // The year comes from the year wheel's current item, and the month from the new index
        // passed by the listener.
        int selectedYearVal = (Integer) yearAdapter.getItemValue(dateBinding.yearWheel.getCurrentItem());
        int selectedMonth = (Integer) dateBinding.monthWheel.getAdapter().getItemValue(newValue);
        dateBinding.dayWheel.setAdapter(new DateWheelAdapter(context, 1, daysInMonth(selectedYearVal, selectedMonth), showUnitLabel ? dayLabel : ""));
        dateBinding.dayWheel.scroll(0, 100);
        dateBinding.dayWheel.setCurrentItem(0);
    }

    public final void refreshDayWheel() {
        // Reads the current items of both wheels, so the year and month wheels must already be
        // positioned.
        int year = (Integer) dateBinding.yearWheel.getAdapter().getItemValue(dateBinding.yearWheel.getCurrentItem());
        int month = (Integer) dateBinding.monthWheel.getAdapter().getItemValue(dateBinding.monthWheel.getCurrentItem());
        dateBinding.dayWheel.setAdapter(new DateWheelAdapter(context, 1, daysInMonth(year, month), showUnitLabel ? dayLabel : ""));
        // Validity is checked against selectedYear and selectedMonth; e.g. 2000-02-29 gives 29
        // days, so index 28 is chosen, while day 31 with month 4 falls back to index 0.
        if (selectedDay > 0 && selectedDay <= daysInMonth(selectedYear, selectedMonth)) {
            dateBinding.dayWheel.setCurrentItem(selectedDay - 1);
        } else {
            dateBinding.dayWheel.setCurrentItem(0);
        }
    }

    public final void scrollToMonth() {
        // Month m maps to index m - 1 because the month adapter runs from 1 to 12.
        if (selectedMonth > 0 && selectedMonth <= 12) {
            dateBinding.monthWheel.setCurrentItem(selectedMonth - 1);
        } else {
            dateBinding.monthWheel.setCurrentItem(0);
        }
    }

    public final void scrollToYear() {
        // The index is the offset from minYear: with 1940..2010, 1990 selects index 50; 0 or a
        // year outside the range selects 1940.
        if (selectedYear != 0 && selectedYear >= minYear && selectedYear <= maxYear) {
            dateBinding.yearWheel.setCurrentItem(selectedYear - minYear);
        } else {
            dateBinding.yearWheel.setCurrentItem(0);
        }
    }

    /** 数字型日期滚轮适配器。 */
    public class DateWheelAdapter extends ChatCallbackProvider {
        /**
         * Passes a null suffix, while initContent always uses the four-argument form with a label
         * or an empty string.
         */
        public DateWheelAdapter(Context context, int start, int end) {
            super(context, start, end, null);
        }

        public DateWheelAdapter(Context context, int start, int end, String suffix) {
            super(context, start, end, suffix);
        }

        /**
         * The list-based forms pass the values to ChatCallbackProvider, with a null converter here
         * or the given one below.
         */
        public DateWheelAdapter(Context context, List values) {
            super(context, values, null);
        }

        public DateWheelAdapter(Context context, List values, StringConverter converter) {
            super(context, values, converter);
        }

        @Override
        public CloseClickListener getFormatter() {
            return super.getFormatter();
        }
    }

}

/*
 * Shows a wheel picker dialog that returns either one number or a year, month and day through
 * RollSelectorCallback. Types 0, 1 and 3 show one wheel of values 0 to 299 with a unit label, and
 * type 2 fills three wheels with a date from 1940 up to today. onCreate sets the layout before
 * initViews looks up the views and setupPickers fills them. The Year, Month, Day and
 * ValueSelectListener classes write wheel moves back into the package fields, and a year or month
 * change rebuilds the wheels below it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.LoopView;
import cn.smssdk.gui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*0 身高
  1 体重
  2 生日
  3 训练时间
 */

public class RollSelectorDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Wheel contents as strings. yearList, monthList and dayList are filled only for type 2, and
     * valueList for the other types. They are package-visible so the select listeners can read
     * them.
     */
    List<String> yearList;
    List<String> monthList;
    List<String> dayList;
    List<String> valueList;
    /**
     * The current choice. These start from the constructor arguments and are updated by the wheel
     * listeners and by confirm. value starts as the year argument, which is how single-wheel
     * callers pass the current number.
     */
    String year;
    String month;
    String day;
    String value;
    private RollSelectorCallback listener;
    private int type;
    /**
     * Today's date, set once in the constructor. It caps the year list and, within the current
     * year, the month and day lists.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    /**
     * Positions of the stored year, month and day in their lists, or -1 when no match has been
     * found. In setupPickers, -1 leaves a wheel at its default position.
     */
    private int selectedYearIndex = -1;
    private int selectedMonthIndex = -1;
    private int selectedDayIndex = -1;

    private LoopView picker;
    private Context context;

    private Button cancelButton;
    private Button confirmButton;
    private TextView unitView;
    private RelativeLayout wheelLayout;
    private RelativeLayout birthdayLayout;
    private LoopView yearPicker;
    private LoopView monthPicker;
    private LoopView dayPicker;
    private TextView titleView;

    /**
     * For type 2, year, month and day must be decimal strings, because they are parsed with
     * Integer.parseInt. For the other types only year is used, as the current value, and it is
     * compared as a string.
     */
    public RollSelectorDialog(Context context,int type, RollSelectorCallback listener,String year,String month,String day) {
        super(context, R.style.CommonDialog);
        this.listener = listener;
        this.type = type;
        this.context = context;
        this.year=year;
        this.month=month;
        this.day=day;
        this.value=year;
        Date date = new Date();
        // Formatting today as yyyy-MM-dd and splitting on '-' gives three fields. parseInt drops
        // leading zeros, so a month field of 07 becomes 7.
        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
        String ds = dff.format(date);
        currentYear = Integer.parseInt(ds.split("-")[0]);
        currentMonth = Integer.parseInt(ds.split("-")[1]);
        currentDay = Integer.parseInt(ds.split("-")[2]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalriro.skater.R.layout.dialog_roll_selector);
        initViews();
        setupPickers();

    }

    /**
     * Rebuilds dayList for the stored year and month and points selectedDayIndex at the stored
     * day. In today's month the list stops at today. Otherwise February has 29 days in a leap year
     * and 28 in other years, April, June, September and November have 30, and the remaining months
     * have 31.
     */
    private void fillDays() {
        selectedDayIndex = -1;
        if (Integer.parseInt(year) == currentYear && Integer.parseInt(month) == currentMonth) {
            dayList.clear();
            for (int i = 1; i <= currentDay; i++) {
                dayList.add(String.valueOf(i));
                // If day is not in the list, such as 31 in a 30-day month, selectedDayIndex stays
                // -1 and the wheel goes to the first day.
                if (i == Integer.parseInt(day)) {
                    selectedDayIndex = i - 1;
                }
            }
        } else if (Integer.parseInt(month) == 2) {
            // A year is a leap year when it is divisible by 400, or by 4 but not by 100. So a year
            // divisible by 400 keeps 29 days even though it is also divisible by 100.
            if (Integer.parseInt(year) % 400 == 0 || (Integer.parseInt(year) % 100 != 0 && Integer.parseInt(year) % 4 == 0)) {
                dayList.clear();
                for (int i = 1; i <= 29; i++) {
                    dayList.add(String.valueOf(i));
                    if (i == Integer.parseInt(day)) {
                        selectedDayIndex = i - 1;
                    }
                }
            } else {
                dayList.clear();
                for (int i = 1; i <= 28; i++) {
                    dayList.add(String.valueOf(i));
                    if (i == Integer.parseInt(day)) {
                        selectedDayIndex = i - 1;
                    }
                }
            }
        } else if (Integer.parseInt(month) == 4 || Integer.parseInt(month) == 6 || Integer.parseInt(month) == 9 || Integer.parseInt(month) == 11) {
            dayList.clear();
            for (int i = 1; i <= 30; i++) {
                dayList.add(String.valueOf(i));
                if (i == Integer.parseInt(day)) {
                    selectedDayIndex = i - 1;
                }
            }
        } else {
            dayList.clear();
            for (int i = 1; i <= 31; i++) {
                dayList.add(String.valueOf(i));
                if (i == Integer.parseInt(day)) {
                    selectedDayIndex = i - 1;
                }
            }
        }
    }

    /**
     * Rebuilds monthList from the stored year and points selectedMonthIndex at the stored month.
     * The index is the month minus 1, so month 5 sits at index 4.
     */
    private void fillMonths() {
        if (Integer.parseInt(year) == currentYear) {
            // In the current year the months stop at this one; a later stored month starts at
            // January.
            selectedMonthIndex=0;
            monthList.clear();
            for (int i = 1; i <= currentMonth; i++) {
                monthList.add(String.valueOf(i));
                if (i == Integer.parseInt(month)) {
                    selectedMonthIndex = i - 1;
                }
            }
        } else {
            monthList.clear();
            for (int i = 1; i < 13; i++) {
                monthList.add(String.valueOf(i));
                if (i == Integer.parseInt(month)) {
                    selectedMonthIndex = i - 1;
                }
            }
        }
    }

    /**
     * Fills the wheels from the stored values, so it must run after initViews has found them. For
     * type 2, the month and day lists depend on the year, so they are filled after the year list.
     */
    private void setupPickers() {
        if (type==2) {
            yearList = new ArrayList<>();
            monthList = new ArrayList<>();
            dayList = new ArrayList<>();
            for (int i =1940; i <= currentYear; i++) {
                yearList.add(String.valueOf(i));
                if (i==Integer.parseInt(year)) {
                    // The year list starts at 1940, so a year's index is its offset from 1940. A
                    // year 50 past 1940 sits at index 50.
                    selectedYearIndex = i - 1940;
                }
            }
            fillMonths();
            fillDays();

            yearPicker.setArrayList(yearList);
            monthPicker.setArrayList(monthList);
            dayPicker.setArrayList(dayList);
            // A stored value that is not in its list leaves that wheel at its default position.
            if (selectedYearIndex!=-1) {
                yearPicker.setCurrentItem(selectedYearIndex);
            }
            if (selectedMonthIndex!=-1) {
                monthPicker.setCurrentItem(selectedMonthIndex);
            }
            if (selectedDayIndex!=-1) {
                dayPicker.setCurrentItem(selectedDayIndex);
            }

            yearPicker.setNotLoop();
            monthPicker.setNotLoop();
            dayPicker.setNotLoop();
            // These listeners keep year, month and day in step with the wheels, and they rebuild
            // the dependent wheels when the year or month changes.
            yearPicker.setListener(new YearSelectListener(this));
            monthPicker.setListener(new MonthSelectListener(this));
            dayPicker.setListener(new DaySelectListener(this));

        } else {
            valueList = new ArrayList<>();
            // The match against year is a string comparison, so a padded value such as "070"
            // selects nothing.
            for (int i = 0; i < 300; i++) {
                valueList.add(String.valueOf(i));
                if (year.equals(String.valueOf(i))) {
                    // selectedYearIndex is reused here to hold the position of the single value.
                    selectedYearIndex=i;
                }
            }
            picker.setArrayList(valueList);
            if (selectedYearIndex!=-1) {
                picker.setCurrentItem(selectedYearIndex);
            }
            picker.setListener(new ValueSelectListener(this));
        }
    }

    /**
     * Looks up every view in the layout, so setContentView must run first. Types 0, 1 and 3 show
     * the single wheel with its unit and title. Any other type, including 2, hides that wheel and
     * shows the three date wheels.
     */
    private void initViews() {
        wheelLayout= (RelativeLayout) findViewById(com.zalriro.skater.R.id.rl_wh);
        picker=(LoopView) findViewById(com.zalriro.skater.R.id.picklerview);
        cancelButton=(Button) findViewById(com.zalriro.skater.R.id.btn_cancle);
        confirmButton=(Button) findViewById(com.zalriro.skater.R.id.btn_confirm);
        unitView=(TextView) findViewById(com.zalriro.skater.R.id.tv_unit);
        birthdayLayout= (RelativeLayout) findViewById(com.zalriro.skater.R.id.rl_birthday);
        yearPicker=(LoopView) findViewById(com.zalriro.skater.R.id.pv_year);
        monthPicker=(LoopView) findViewById(com.zalriro.skater.R.id.pv_month);
        dayPicker=(LoopView) findViewById(com.zalriro.skater.R.id.pv_day);
        titleView=(TextView) findViewById(com.zalriro.skater.R.id.tv_title);
        picker.setMiddleGreen();
        yearPicker.setMiddleGreen();
        monthPicker.setMiddleGreen();
        dayPicker.setMiddleGreen();

        if(type==0){
            unitView.setText("cm");
            wheelLayout.setVisibility(View.VISIBLE);
            birthdayLayout.setVisibility(View.GONE);
            titleView.setText(context.getString(com.zalriro.skater.R.string.rollselector1));
        }else if(type==1){
            unitView.setText("kg");
            wheelLayout.setVisibility(View.VISIBLE);
            birthdayLayout.setVisibility(View.GONE);
            titleView.setText(context.getString(com.zalriro.skater.R.string.rollselector2));
        }else if(type==3){
            // For type 3 the unit comes from a string resource id rather than literal text.
            unitView.setText(com.zalriro.skater.R.string.frag_training_date1);
            wheelLayout.setVisibility(View.VISIBLE);
            birthdayLayout.setVisibility(View.GONE);
            titleView.setText(context.getString(com.zalriro.skater.R.string.rollselector4));
        }
        else{
            titleView.setText(context.getString(com.zalriro.skater.R.string.rollselector3));
            wheelLayout.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.VISIBLE);
        }

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.zalriro.skater.R.id.btn_cancle:
                dismiss();
                break;
            case com.zalriro.skater.R.id.btn_confirm:
                // Confirm reads each wheel's current item again. If the year differs,
                // onYearChanged rebuilds the month and day wheels before they are read, so the
                // month and day come from lists that are valid for the new year.
                if (type==2) {
                    if (!yearList.get(yearPicker.getCurrentItem()).equals(year)) {
                        year = yearList.get(yearPicker.getCurrentItem());
                        onYearChanged(year);
                    }
                    if (!monthList.get(monthPicker.getCurrentItem()).equals(month)) {
                        month = monthList.get(monthPicker.getCurrentItem());
                        onMonthChanged(month);
                    }
                    if (!dayList.get(dayPicker.getCurrentItem()).equals(day)) {
                        day = dayList.get(dayPicker.getCurrentItem());
                    }
                    // The callback gets unpadded decimal strings, so month five arrives as "5".
                    listener.onSelected(year, month, day);
                }
                else {
                    if (!valueList.get(picker.getCurrentItem()).equals(value)) {
                        value = valueList.get(picker.getCurrentItem());
                    }
                    // Single-wheel types pass the value first and empty strings for the other two
                    // arguments.
                    listener.onSelected(value,"","");
                }
                // The dialog is dismissed only after the callback returns.
                dismiss();
                break;
        }
    }

    /**
     * Rebuilds the month wheel and then the day wheel, because the year can shorten the month list
     * in the current year and change February's length. The year argument is not read; fillMonths
     * and fillDays use the stored field.
     */
    final void onYearChanged(String year) {
        fillMonths();
        monthPicker.setArrayList(monthList);
        // The month wheel goes to the month fillMonths matched, else to its first item.
        monthPicker.setCurrentItem(selectedMonthIndex != -1 ? selectedMonthIndex : 0);
        monthPicker.invalidate();

        fillDays();
        // A day missing from the new list moves the wheel to the first day. For example, day 29
        // after switching February to a non-leap year goes to day 1.
        dayPicker.setArrayList(dayList);
        if (selectedDayIndex!=-1) {
            dayPicker.setCurrentItem(selectedDayIndex);
        }else{
            dayPicker.setCurrentItem(0);
        }

        dayPicker.invalidate();
    }

    /**
     * Rebuilds only the day wheel for the stored month. Moving from month 1 to month 4 shrinks the
     * list from 31 to 30 entries, and a chosen 31 falls back to the first day.
     */
    final void onMonthChanged(String month) {
        fillDays();
        dayPicker.setArrayList(dayList);
        if (selectedDayIndex!=-1) {
            dayPicker.setCurrentItem(selectedDayIndex);
        }else{
            dayPicker.setCurrentItem(0);
        }
        dayPicker.invalidate();
    }

    /**
     * Receives the confirmed choice: year, month and day for type 2, or otherwise the value
     * followed by two empty strings.
     */
    public interface RollSelectorCallback {
        void onSelected(String value1,String value2,String value3);
    }
}

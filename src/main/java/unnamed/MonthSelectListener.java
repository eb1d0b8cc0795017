/*
 * Stores the month the month wheel settles on in RollSelectorDialog.month. It then calls
 * onMonthChanged, so the day wheel is rebuilt for that month's length.
 */
package unnamed;

class MonthSelectListener implements OptionsWheelCallback {
    final RollSelectorDialog dialog;

    MonthSelectListener(RollSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int index) {
        dialog.month = dialog.monthList.get(index);
        dialog.onMonthChanged(dialog.month);

    }
}

/*
 * Stores the day the date dialog's day wheel settles on into RollSelectorDialog.day. index is a
 * position in the dialog's dayList.
 */
package unnamed;

class DaySelectListener implements OptionsWheelCallback {
    final RollSelectorDialog dialog;

    DaySelectListener(RollSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int index) {
        dialog.day = dialog.dayList.get(index);
    }
}

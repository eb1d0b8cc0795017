/*
 * Logs the index the year wheel settles on and stores that year in RollSelectorDialog.year. It
 * then calls onYearChanged, which rebuilds the month and day wheels for the new year.
 */
package unnamed;

class YearSelectListener implements OptionsWheelCallback {
    final RollSelectorDialog dialog;

    YearSelectListener(RollSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int index) {
        Logger.log("LoopView",String.valueOf(index));
        dialog.year = dialog.yearList.get(index);
        dialog.onYearChanged(dialog.year);

    }
}

/*
 * Logs each position the single value wheel settles on and stores that entry of valueList as
 * RollSelectorDialog.value, which confirm then compares and returns.
 */
package unnamed;

class ValueSelectListener implements OptionsWheelCallback {
    final RollSelectorDialog dialog;

    ValueSelectListener(RollSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int index) {
        Logger.log("LoopView", String.valueOf(index));
        dialog.value = dialog.valueList.get(index);

    }
}

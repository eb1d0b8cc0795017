/*
 * Applies a roll selector choice according to pickerType. 0 stores the height and shows it with
 * "cm", 1 stores the weight with "kg", and any other type builds a data-month-day birthday text on
 * the birth row.
 */
package unnamed;

import com.zalriro.skater.activity.UserInfoActivity;

public class UserInfoPickListener implements RollSelectorDialog.RollSelectorCallback {

    final UserInfoActivity activity;
    final int pickerType;

    public UserInfoPickListener(UserInfoActivity activity, int dialogType) {
        this.activity = activity;
        this.pickerType = dialogType;
    }

    @Override
    public void onSelected(String data, String month, String day) {

        if (pickerType == 0) {
            UserInfoActivity.setHeight(activity, data);
            UserInfoActivity.getHeightLine(activity).setRightText(data + "cm");
        } else if (pickerType == 1) {
            UserInfoActivity.setWeight(activity, data);
            UserInfoActivity.getWeightLine(activity).setRightText(data + "kg");
        } else {
            // Month and day are padded to two digits, so 1990, 3, 7 gives "1990-03-07". The
            // birthday is only displayed; no setter is called here.
            if (month.length() < 2) {
                month = "0" + month;
            }
            if (day.length() < 2) {
                day = "0" + day;
            }
            try {
                String birthdayString = data
                        + "-"
                        + month
                        + "-"
                        + day;
                UserInfoActivity.getBirthLine(activity).setRightText(birthdayString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}

/*
 * Holds a user id and an optional remark, gives a remark-first display name, and derives a
 * one-character index letter from the remark or the id.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * 用户信息
 */
public class UserInfo {
    private String userId = null;
    private String remark = null;

    private int avatar;
    // 首字母
    private String indexLetter;

    /**
     * 获取显示名字
     */
    public String getDisplayName() {
        // Only null falls back to the id; an empty remark is returned as is, though
        // computeIndexLetter uses the id for it.
        return remark != null ? remark : userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o == this) {
            return true;
        }
        // Two instances are equal when their userId strings are equal.
        if (o instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) o;
            if (userInfo.userId.equals(this.userId))
                return true;
        }
        return false;
    }

    // 根据备注/用户名 计算 首字母
    public void computeIndexLetter() {
        String letter;
        if (!TextUtils.isEmpty(remark)) {
            letter = remark;
        } else {
            letter = userId;
        }

        // A leading digit gives "#", for example "123abc".
        if (Character.isDigit(letter.charAt(0))) {
            indexLetter = "#";
        } else {
            try {
                // The first character goes through PinyinUtil.convert and the first character of
                // the result is upper-cased; a result outside a–z (codes 97 to 122 after
                // lower-casing), or any exception, gives "#".
                indexLetter = PinyinUtil.convert(letter.substring(0, 1), 2).substring(0, 1).toUpperCase();
                char firstC = indexLetter.toLowerCase().charAt(0);

                if (firstC < 97 || firstC > 122) {
                    indexLetter = "#";
                }
            } catch (Exception e) {
                Log.e("UserInfo", letter + ":" + e.getMessage());
                indexLetter = "#";
            }
        }
    }

    @Override
    public String toString() {
        return "UserInfo [id=" + userId
                + ", avatar=" + avatar
                + ",  name=" + remark + "]";
    }
}

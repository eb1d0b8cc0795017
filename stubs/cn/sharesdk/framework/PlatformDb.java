// Stand-in for ShareSDK (a sign-in service is not rebuilt): the signed-in account of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String userId;
    private final String userName;

    PlatformDb(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Always empty here; ShareSDK gives the account's avatar URL.
     */
    public String getUserIcon() {
        return "";
    }
}

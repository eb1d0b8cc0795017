/*
 * Holds eight fixed preference key names and stores the username and password under two of them
 * through NotificationSettings, using the app-wide context. The keys are set in the constructor,
 * so every instance carries the same names. Each save passes its value on unchanged.
 */
package unnamed;

public class UserPrefs {
    private String notificationKey;
    private String soundKey;
    private String vibrateKey;
    private String testEnvKey;
    private String logConsoleKey;
    private String logLevelKey;
    private String usernameKey;
    private String passwordKey;

    public UserPrefs() {
        this.notificationKey = "key_setting_notification";
        this.soundKey = "key_setting_sound";
        this.vibrateKey = "key_setting_vibrate";
        this.testEnvKey = "key_setting_testenv";
        this.logConsoleKey = "key_setting_logconsole";
        this.logLevelKey = "key_setting_loglevel";
        this.usernameKey = "key_username";
        this.passwordKey = "key_pwd";
    }

    public void saveUsername(String username) {
        NotificationSettings.put(AppContext.getContext(), usernameKey, username);
    }

    public void savePassword(String password) {
        NotificationSettings.put(AppContext.getContext(), passwordKey, password);
    }
}

/*
 * Keeps a process-wide stack of activities in a static Stack, reached through a lazily created
 * singleton. Callers push activities, the last pushed counts as the top, and each finish method
 * removes entries as well as calling finish on them. isAppInForeground asks the ActivityManager
 * for up to 100 running tasks and checks whether this package owns any of them.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStack {
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static ActivityStack instance;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Guards against a null stack before pushing; pushing the same activity twice stores it
        // twice.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public Activity getTopActivity() {
        Activity activity = null;
        try {
            // An empty stack gives null rather than throwing.
            if (activityStack.size() > 0) {
                activity = activityStack.lastElement();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return activity;
    }


    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes the first equal entry before finishing it, so the stack no longer reports it
            // as the top.
            activityStack.remove(activity);
            activity.finish();
        }
    }


    public void finishActivitiesOfClass(Class<?> cls) {
        // 遍历副本，避免在遍历时修改栈
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            // Matches the exact runtime class only, so subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }


    public void finishAllActivities() {
        // The size is read once and finish does not touch the stack here, so every entry is
        // visited before clear empties it.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }


    public boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);
        String packageName = context.getPackageName();
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            // A task counts if this package owns either its top or its base activity.
            if (runningTaskInfo.topActivity.getPackageName().equals(packageName) || runningTaskInfo.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Action callback that loads the next page of match details, advancing the page and calling
 * getData only while the activity reports more pages.
 */
package unnamed;

import com.zalriro.skater.activity.MatchesDetailActivity;

public class MatchesDetailReadyCallback implements ActionCallback {
    final MatchesDetailActivity activity;

    public MatchesDetailReadyCallback(MatchesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (MatchesDetailActivity.isHasMore(activity)) {
            MatchesDetailActivity.nextPage(activity);
            activity.getData();
        }
    }
}

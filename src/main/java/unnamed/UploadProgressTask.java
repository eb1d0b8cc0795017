/*
 * Runnable posted to the main handler for each upload progress report. It turns the byte counts
 * into a whole percent and writes it to the progress bar, the uploading text and a percent label.
 * It records the bar and label widths on the activity, then sets the label's left margin so the
 * label moves along the bar.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.PostVideoActivity;

class UploadProgressTask implements Runnable {

    final VideoUploadListener listener;
    final long uploadedBytes;
    final long totalBytes;

    UploadProgressTask(VideoUploadListener listener, long sendSize, long totalSize) {
        this.listener = listener;
        this.uploadedBytes = sendSize;
        this.totalBytes = totalSize;
    }

    @Override
    public void run() {
        // The float division keeps a fraction that is then truncated. For example, 2,500,000 of
        // 10,000,000 bytes gives 25. A total of zero yields NaN or infinity instead of throwing.
        long progress = (long) (uploadedBytes * 100L / (totalBytes * 1f));
        PostVideoActivity.getUploadProgressBar(listener.activity).setProgress((int) progress);
        PostVideoActivity.getUploadingText(listener.activity).setText(AppContext.getString(R.string.uploadding) + progress + "%");
        int percent = (int) progress;
        PostVideoActivity.getProgressText(listener.activity).setText(String.valueOf(percent));
        // setUploadProgress holds the bar's width and setUploadTotal the label's width in pixels,
        // both measured as currently laid out.
        PostVideoActivity.setUploadProgress(listener.activity, PostVideoActivity.getUploadProgressBar(listener.activity).getWidth());
        PostVideoActivity.setUploadTotal(listener.activity, PostVideoActivity.getProgressText(listener.activity).getWidth());
        // New WRAP_CONTENT params replace the label's earlier ones, so only leftMargin positions
        // it.
        RelativeLayout.LayoutParams linetext_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams
                .WRAP_CONTENT);
        // A nudge that shrinks with the percent, 0.5 − percent/100 times 5dp.
        int offset = (int) ((0.5 - percent / 100.0) * DensityUtil.dpToPx(AppContext.getContext(), 5.0F));
        // Places the label at percent/100 of the bar width, minus half the label width, plus 30dp
        // and the nudge.
        linetext_params.leftMargin = percent * PostVideoActivity.getUploadProgress(listener.activity) / 100 -
                PostVideoActivity.getUploadTotal(listener.activity) / 2 + DensityUtil.dpToPx(AppContext.getContext(), 30.0F)
                + offset;
        // With bar 600px, label 40px and 1dp = 2px at 25 percent: nudge (0.5 − 0.25) × 10 = 2,
        // margin 150 − 20 + 60 + 2 = 192.
        PostVideoActivity.getProgressText(listener.activity).setLayoutParams(linetext_params);
    }

}

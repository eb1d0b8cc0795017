/*
 * Runnable posted to the main handler after a successful upload. It saves the video information on
 * the activity.
 */
package unnamed;

import com.zalriro.skater.activity.PostVideoActivity;

class UploadSuccessTask implements Runnable {

    final VideoUploadListener listener;

    UploadSuccessTask(VideoUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // This relies on VideoUploadListener having set the video id and cover URL before posting.
        PostVideoActivity.saveVideoInfo(listener.activity);
    }

}

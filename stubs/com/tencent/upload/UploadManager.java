// Stand-in for the Tencent cloud video upload SDK (a storage service is not rebuilt): an upload keeps a copy of the file in the
// app's files folder, under the bucket and path given, and answers its id and URL, off the main thread.
package com.tencent.upload;

import android.content.Context;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.VideoUploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadManager {
    private final File root;

    public UploadManager(Context context, String appId, Const.FileType type, String persistenceId) {
        root = new File(context.getFilesDir(), "cos/" + appId);
    }

    public boolean upload(ITask task) {
        final VideoUploadTask video = (VideoUploadTask) task;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (video.auth == null || video.auth.isEmpty()) {
                    video.listener.onUploadFailed(-96, "no upload signature");
                    return;
                }
                File source = new File(video.srcPath);
                File target = new File(root, video.bucket + video.destPath);
                target.getParentFile().mkdirs();
                try {
                    InputStream in = new FileInputStream(source);
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[64 * 1024];
                        long sent = 0;
                        int n;
                        video.listener.onUploadStateChange(ITask.TaskState.SENDING);
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            sent += n;
                            video.listener.onUploadProgress(source.length(), sent);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                } catch (Exception e) {
                    video.listener.onUploadFailed(-1, e.toString());
                    return;
                }
                FileInfo info = new FileInfo();
                info.fileId = video.bucket + video.destPath;
                // The URL given back is a local file URI of the copy, not a web address on the
                // storage service as the real upload gives.
                info.url = target.toURI().toString();
                video.listener.onUploadStateChange(ITask.TaskState.SUCCEED);
                video.listener.onUploadSucceed(info);
            }
        }).start();
        return true;
    }
}

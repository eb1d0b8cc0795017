// Stand-in for the Tencent cloud video upload SDK (a storage service is not rebuilt): a video to upload.
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.VideoAttr;

public class VideoUploadTask extends ITask {
    public final String bucket;
    public final String srcPath;
    public final String destPath;
    public final IUploadTaskListener listener;
    public String auth;

    /**
     * bizAttr and attr are ignored here, unlike in the SDK.
     */
    public VideoUploadTask(String bucket, String srcPath, String destPath, String bizAttr, VideoAttr attr, IUploadTaskListener listener) {
        this.bucket = bucket;
        this.srcPath = srcPath;
        this.destPath = destPath;
        this.listener = listener;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }
}

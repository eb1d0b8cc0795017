// Stand-in for the Tencent cloud video upload SDK (a storage service is not rebuilt): where an uploaded file is kept.
package com.tencent.upload.task.data;

public class FileInfo {
    public String fileId;
    public String url;
}

// Stand-in for the Tencent cloud video upload SDK (a storage service is not rebuilt).
package com.tencent.upload.task;

public class VideoAttr {
    public boolean isCheck;
    public String title;
    public String desc;
}

// Stand-in for the Tencent cloud video upload SDK (a storage service is not rebuilt).
package com.tencent.upload;

public class Const {
    public enum FileType { Photo, File, Video }
}

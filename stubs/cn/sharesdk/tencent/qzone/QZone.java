// Stand-in for ShareSDK (a sharing service is not rebuilt): the name of one platform.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}

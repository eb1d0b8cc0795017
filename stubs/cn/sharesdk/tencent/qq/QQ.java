// Stand-in for ShareSDK (a sharing service is not rebuilt): the name of one platform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}

// Stand-in for ShareSDK (a sharing service is not rebuilt): the name of one platform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}

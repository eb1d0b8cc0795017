// Stand-in for ShareSDK (a sharing service is not rebuilt): the name of one platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}

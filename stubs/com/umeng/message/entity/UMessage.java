// Stand-in for Umeng push (a push service is not rebuilt): a pushed message.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public String custom;
}

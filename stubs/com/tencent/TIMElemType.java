// Stand-in for the Tencent IM SDK (an IM service is not rebuilt).
package com.tencent;

public enum TIMElemType { Invalid, Text, Image, Sound, File, Video, GroupTips, GroupSystem, SNSTips, ProfileTips }

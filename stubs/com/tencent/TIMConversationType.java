// Stand-in for the Tencent IM SDK (an IM service is not rebuilt).
package com.tencent;

public enum TIMConversationType { Invalid, C2C, Group, System }

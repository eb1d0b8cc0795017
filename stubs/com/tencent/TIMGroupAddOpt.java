// Stand-in for the Tencent IM SDK (an IM service is not rebuilt).
package com.tencent;

public enum TIMGroupAddOpt { TIM_GROUP_ADD_FORBID, TIM_GROUP_ADD_AUTH, TIM_GROUP_ADD_ANY }

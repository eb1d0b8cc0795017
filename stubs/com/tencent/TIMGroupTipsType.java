// Stand-in for the Tencent IM SDK (an IM service is not rebuilt).
package com.tencent;

public enum TIMGroupTipsType { Join, Quit, Kick, SetAdmin, CancelAdmin, ModifyGroupInfo, ModifyMemberInfo }

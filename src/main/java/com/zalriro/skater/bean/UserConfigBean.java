/*
 * User settings reply: ret, plus errDesc with the bound-device record, invite code, QR link and a
 * rank.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

/** 用户配置信息 */
public class UserConfigBean {
	@Expose
	public String ret;
	@Expose
	public ConfigInfo errDesc;

	public class ConfigInfo {
		@Expose
		public BindingInfo BindMac;
		@Expose
		public String InviteCode;//邀请码
		@Expose
		public String InviteQrUrl;//邀请二维码
		@Expose
		public String WxRank;//微信榜排名

		/**
		 * Nested two levels deep as inner classes, so code can only build a BindingInfo through an
		 * existing ConfigInfo instance.
		 */
		public class BindingInfo { 
			@Expose
			public String UsedTime;//绑定时间
			@Expose
			public String CreateTime;//创建时间
			@Expose
			public String Mac;//绑定手环MAC地址
		}
	}

}

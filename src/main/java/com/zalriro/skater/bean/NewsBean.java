/*
 * Gson target with a top-level ret string and an errDesc object holding two arrays, newsList and
 * bannerInfo. Field names must match the JSON keys exactly; the lowercase class names matter only
 * to Java code, not to parsing. Gson's String adapter also reads JSON numbers and booleans as
 * their text.
 */
package com.zalriro.skater.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class NewsBean {
    @Expose
	public  String ret;
	@Expose
	public NewsBeanNewData errDesc;


	public class NewsBeanNewData{
		@Expose
		 public List<newsListData> newsList;
       @Expose
	    public List<bannerInfoData> bannerInfo;


		public class newsListData{
            
			@Expose
			public String Describe;
            @Expose
			public String NewsIcon;
            @Expose
			public String ID;
            @Expose
			public String UserID;
            @Expose
			public String State;
            @Expose
			public String Title;
            @Expose
			public String Type;
            @Expose
			public String Content;
            @Expose
			public String Url;
            @Expose
			public String CreateTime;
            @Expose
			public String PublishTime;
		}
		public class bannerInfoData{

			@Expose
			public String Url;
			@Expose
			public String Icon;
			@Expose
			public String ID;
			@Expose
			public String Type;
			@Expose
			public String Content;
			@Expose
			public String Title;
			@Expose
			public String CreateTime;
		}
	}

}

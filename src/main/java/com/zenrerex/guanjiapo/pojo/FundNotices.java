/*
 * Plain public-field holder for one fund notice: its fund code, title, publish date, link and an
 * int Id that starts at 0.
 */
package com.zenrerex.guanjiapo.pojo;

public class FundNotices {
	public String FundCode;
	public String Title;
	public String PublishDate;
	public String Url;
	public int Id;

}

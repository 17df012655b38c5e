package com.zenrerex.guanjiapo.pojo;

import com.zenlenix.lk.ahibernate.annotation.Column;
import com.zenlenix.lk.ahibernate.annotation.Id;
import com.zenlenix.lk.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * TransactionNumber is the id column. It starts at -1 until assigned.
 */
@Table(a = "t_FundNew")
public class FundNew implements Serializable {
	@Column(a = "content")
	public String Content;
	@Column(a = "fundcode", c = 10)
	public String FundCode;
	/**
	 * 最后更新时间
	 */
	@Column(a = "lasteditdate")
	public String LastEditDate;
	@Column(a = "title")
	public String Title;
	@Column(a = "type", c = 20)
	public String Type;
	@Column(a = "url")
	public String Url;
	/**
	 * 资讯Id
	 */
	@Column(a = "transactionnumber")
	@Id
	public int TransactionNumber = -1;

}

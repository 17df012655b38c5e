/*
 * Maps a news item to the table t_FundNew. Each public field is bound to the column named in its
 * annotation, and TransactionNumber is marked as the id.
 */
package com.zenrerex.guanjiapo.pojo;

import com.zenlenix.lk.ahibernate.annotation.Column;
import com.zenlenix.lk.ahibernate.annotation.Id;
import com.zenlenix.lk.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * TransactionNumber starts at -1 until it is assigned.
 */
@Table(name = "t_FundNew")
public class FundNew implements Serializable {
	@Column(name = "content")
	public String Content;
	/**
	 * FundCode and Type carry column lengths of 10 and 20. The other columns have no length
	 * attribute.
	 */
	@Column(name = "fundcode", length = 10)
	public String FundCode;
	/**
	 * 最后更新时间
	 */
	@Column(name = "lasteditdate")
	public String LastEditDate;
	@Column(name = "title")
	public String Title;
	@Column(name = "type", length = 20)
	public String Type;
	@Column(name = "url")
	public String Url;
	/**
	 * 资讯Id
	 */
	@Column(name = "transactionnumber")
	@Id
	public int TransactionNumber = -1;

}

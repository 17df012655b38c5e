/*
 * Holds one filter entry as a text, an integer code and a value; FiltrationListViewAdapter
 * displays only the value.
 */
package com.zenrerex.guanjiapo.common.customview.dialog.filtration;

public  class Item_data_info  {


	private String text;
	private int code;
	private String  value;

	public String getText() {
		return text;
	}

	public void setText(String _text) {
		this.text = _text;
	}

	

	public int getCode() {
		return code;
	}
	public void setCode(int _code) {
		this.code = _code;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String _value) {
		this.value = _value;
	}
	
}

package com.zenrerex.guanjiapo.common.customview.datapicker_other;

/**
 * Wheel changed listener interface.
 * <p>
 * The onChanged() entry notifies when the wheel's value is changed.
 */
public interface OnWheelChangedListener {
	
	/**
	 * Callback method to be invoked when current item changed
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}

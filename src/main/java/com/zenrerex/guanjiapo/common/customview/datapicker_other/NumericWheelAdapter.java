package com.zenrerex.guanjiapo.common.customview.datapicker_other;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {
    
    /** The default max value */
    public static final int DEFAULT_MAX = 9;
    
    /** The default min value */
    private static final int DEFAULT_MIN = 0;

    // Values
    private int minValue;
    private int maxValue;
    
    // format
    private String format;

    /**
     * Default constructor
     */
    public NumericWheelAdapter() {
        this(DEFAULT_MIN, DEFAULT_MAX);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Index 0 maps to minValue. For example, with min 1900, index 5 gives 1905.
            int value = minValue + index;
            // A format such as "%02d" turns 5 into "05".
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: 1..12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
    	// Widest bound by magnitude. For example, -5..120 takes 120, which is 3 characters.
    	int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
    	int maxLen = Integer.toString(max).length();
    	// A negative minimum adds one character for the sign, so -5..120 gives 4.
    	if(minValue < 0) {
    		maxLen++;
    	}
    	return maxLen;
    }
}

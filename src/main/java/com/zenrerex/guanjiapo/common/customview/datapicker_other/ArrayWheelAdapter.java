package com.zenrerex.guanjiapo.common.customview.datapicker_other;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	
	/** The default maximum length */
    public static final int NO_INDEX = -1;

    /**
     * Elements are shown through toString.
     */
    private T[] items;

    private int currentIndex;

    /**
     * Constructor
     * @param items the items
     * @param currentIndex value returned by getMaximumLength
     */
    public ArrayWheelAdapter(T[] items, int currentIndex) {
        // currentIndex is returned unchanged by getMaximumLength.
        this.items = items;
        this.currentIndex = currentIndex;
    }

    /**
     * Constructor
     * @param items the items
     */
    public ArrayWheelAdapter(T[] items) {
        // Without a second argument, the reported maximum length is NO_INDEX, -1.
        this(items, NO_INDEX);
    }
    
    @Override
    public String getItem(int index) {
        // An out-of-range index gives null instead of throwing.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int getMaximumLength() {
        return currentIndex;
    }
}

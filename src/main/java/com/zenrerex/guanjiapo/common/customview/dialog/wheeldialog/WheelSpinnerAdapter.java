/*
 * Adapts a list of value/label pairs to the wheel. The wheel shows the labels, while the dialog
 * reads the value of the selected pair.
 */
package com.zenrerex.guanjiapo.common.customview.dialog.wheeldialog;

import com.zenrerex.guanjiapo.common.customview.datapicker_other.WheelAdapter;

import java.util.ArrayList;

public class WheelSpinnerAdapter implements WheelAdapter {
    private ArrayList<ItemInfo> items;

    public WheelSpinnerAdapter(ArrayList<ItemInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // items must be non-null, because the count and every lookup go through it.
        return items.size();
    }

    @Override
    public String getItem(int index) {
        // An out-of-range index gives null instead of throwing; for example, index 3 in a
        // three-item list returns null.
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index).getLabel();
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        return -1;
    }


    public static class ItemInfo {
        private String value;
        private String label;

        public ItemInfo(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

}

package com.lanlatix.luluwheelview;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
	
    /**
     * 获取项目的总数
     * @return The total number of items.
     */
    int getItemsCount();
	
    /**
     * Returns an item at the specified position.
     * @param index The item position in adapter.
     * @return The wheel item value.
     */
    String getItem(int index);
    
    /**
     * Returns maximum length of text item.
     * @return The maximum length of text items
     */
    int getMaximumLength();
}

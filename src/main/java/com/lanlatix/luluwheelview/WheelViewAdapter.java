package com.lanlatix.luluwheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter that supplies the views of a wheel. Unlike WheelAdapter, which returns strings, getItem
 * here builds a View or reuses one. getEmptyItem fills positions that have no item. Observers
 * registered here are told when the data set changes, so the wheel can rebuild its items.
 */
public interface WheelViewAdapter {
	
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();
	
    /**
     * Get a View that displays the data at the specified position in the data set
     * @param index the item index
     * @param convertView the old view to reuse if possible. Note: You should check that this view is non-null and of an appropriate type before using. 
     *                If it is not possible to convert this view to display the correct data, this method can create a new view.
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item View. 
     */
    View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     * Get the empty item for wheel
     * @param convertView the old view to reuse if possible. Note: You should check that this view is non-null and of an appropriate type before using. 
     *                If it is not possible to convert this view to display the correct data, this method can create a new view.
     * @param parent the parent that this view will eventually be attached to
     * @return The empty item View
     */
    View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an observer that has previously been registered.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}

/*
 * Callback receiving the clicked view together with its integer position.
 */
package com.lanlatix.service;

import android.view.View;

public interface ItemClickListener {

    public void onItemClick(View view, int position);
}

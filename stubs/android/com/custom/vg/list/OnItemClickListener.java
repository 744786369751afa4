// Stand-in for the custom.vg.list flow list (not served): told which item of a CustomListView was tapped.
package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickListener {

    /** parent is always null: a CustomListView is not an AdapterView. */
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}

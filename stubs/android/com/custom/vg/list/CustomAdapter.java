// Stand-in for the custom.vg.list flow list (not served): the item source of a CustomListView.
package com.custom.vg.list;

import android.widget.BaseAdapter;

public abstract class CustomAdapter extends BaseAdapter {
}

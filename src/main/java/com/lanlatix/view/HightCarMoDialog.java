package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The car-model wheel of the high-beam reminder. HighLight keeps a field of this type but never
 * opens it, so it has no members of its own; HightSensDialog is the wheel it would mirror.
 */
public class HightCarMoDialog extends Dialog {

	public HightCarMoDialog(Context context) {
		super(context);
	}
}

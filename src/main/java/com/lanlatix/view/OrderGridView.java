/*
 * A GridView that takes soft keyboard input itself. A tap on any item makes the grid focusable in
 * touch mode and opens the keyboard. Typed text arrives through the custom InputConnection and
 * goes to Intput.put. The delete key, on release, goes to Intput.delete. Enter hides the keyboard.
 * setInputlistener must be called before any input arrives, since both paths call putAndDelete
 * directly.
 */
package com.lanlatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 接收软键盘输入的GridView
 */
public class OrderGridView extends GridView {

    private InputMethodManager input;
    Intput putAndDelete;

    public OrderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        intt();
    }

    public OrderGridView(Context context) {
        super(context);
        intt();
    }

    public OrderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        intt();
    }

    /**
     * Every constructor runs this, so the listeners and the keyboard service are in place however
     * the grid is inflated.
     */
    private void intt() {
        this.setOnItemClickListener(listener);
        this.setOnKeyListener(KeyListener);
        input = (InputMethodManager) this.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

    AdapterView.OnItemClickListener listener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> viewparent, View v, int position,
                                long id) {

            // The grid must be focusable in touch mode before showSoftInput, or the keyboard has
            // no focused view to attach to.
            viewparent.setFocusableInTouchMode(true);
            input.showSoftInput(viewparent, 0);
        }
    };

    View.OnKeyListener KeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key release is handled, so each press counts once.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    input.hideSoftInputFromWindow(OrderGridView.this.getWindowToken(), 0);
                }
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    putAndDelete.delete();
                    // Returning false lets the key event go on to the grid's default handling
                    // after delete is reported.
                    return false;
                }
            }
            return false;
        }
    };

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // fullEditor false gives a connection with no editable text of its own, so characters
        // reach the grid only through commitText.
        InputConnection connection = new InputView(this, false);
        return connection;
    }

    class InputView extends BaseInputConnection {

        public InputView(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // Each committed chunk, which may hold more than one character, is passed on whole,
            // and true reports it as consumed.
            putAndDelete.put(text.toString());
            return true;
        }
    }

    public interface Intput {
        public void put(String str);

        public void delete();
    }

    /**
     * Must be set before input starts; with no listener, the first typed character or delete key
     * throws.
     */
    public void setInputlistener(Intput putAndDelete) {
        this.putAndDelete = putAndDelete;
    }

}

/*
 * Extends EditText so that images can be appended as ImageSpans drawn over the four-character
 * placeholder "easy". A TextWatcher saves the text before each change and the selection after each
 * change. When a change shortens the text and the removed range is exactly one placeholder, the
 * zero-based index of the deleted image goes to the TextChange callback. After every change the
 * text's GB18030 byte length also goes to the optional EditTextText callback.
 */
package com.lanlatix.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

public class SmiliesEditText extends EditText {

    /**
     * textLength holds the GB18030 byte count from the most recent change.
     */
    int textLength = 0,maxLength=96;

    /**
     * Receives the index of a deleted image. It is called without a null check, so it must be set
     * before any placeholder can be deleted.
     */
    TextChange ch;

    EditTextText mEditTextText;

    public SmiliesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmiliesEditText(Context context) {
        super(context);
        init(context);
    }

    Intent Intentz;
    private void init(Context context) {

        Intentz = new Intent("textnumbers");




        addTextChangedListener(new TextWatcher() {

            // Holds the text from before the current change. editStart and editEnd are the
            // selection saved after the previous change, so they index into beforText.
            String beforText,afterText;

            private int editStart;

            private int editEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,

                                      int count) {

                afterText=getText().toString();
                // Only deletions are checked, and the check is skipped when the earlier text was
                // empty.
                if(!"".equals(beforText)&&beforText.length()>afterText.length()){

                    // The bounds are ordered so that substring never gets start greater than end.
                    // A collapsed selection checks the characters just deleted before the cursor.
                    int lo = editEnd > editStart ? editStart : editEnd, hi = editEnd < editStart ? editStart : editEnd;
                    if (lo == hi) lo = Math.max(0, hi - before);
                    String text=beforText.substring(lo, hi);

                    // A match needs the deleted range to be exactly "easy". Deleting part of a
                    // placeholder, or a placeholder together with other characters, reports
                    // nothing.
                    if("easy".equals(text)){

                        // The count includes the placeholder being deleted, so the index is one
                        // less. For example, "aeasybeasy" with the cursor after the second image
                        // gives 1.
                        String subText=beforText.substring(0, editEnd);
                        int count2=0;//光标前表情占位符的个数
                        int index2=-1;
                        while((index2=subText.indexOf("easy",index2 + 1))>-1){
                            count2++;
                        }
                        ch.setTextChage(count2 - 1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,

                                          int after) {
                beforText=getText().toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Logs the selection left over from the previous change, before it is refreshed
                // below.
                Log.e("editStarteditStart:", editStart + "," + editEnd);


                editStart = getSelectionStart();

                editEnd = getSelectionEnd();

                try {
                    // GB18030 counts ASCII as one byte and common Chinese characters as two, so
                    // "ab" plus one Chinese character gives 4. Each placeholder adds 4.
                    textLength = getText().toString().getBytes("GB18030").length;
                    if (mEditTextText!=null){
                        mEditTextText.getEditTextText(textLength);
                    }

                } catch (UnsupportedEncodingException e) {
                    // If the charset is unavailable, the length callback is skipped for this
                    // change.
                    e.printStackTrace();
                }

            }

        });

    }
    public void setMaxLength(int length){
        maxLength=length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 插入图片
     */
    public void insertIcon(Drawable drawable) {
        // Each image occupies four characters of text, which the deletion check in the watcher
        // relies on.
        SpannableString ss = new SpannableString("easy");
        // Bounds are fixed at 50 by 50 pixels, whatever the drawable's own size.
        drawable.setBounds(0, 0, 50, 50);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appends at the end of the text, not at the cursor.
        append(ss);
    }


    public void setTextChange(TextChange textChange){
        this.ch=textChange;
    }

    public void setEditTextText(EditTextText mEditTextText){
        this.mEditTextText=mEditTextText;
    }

    public interface TextChange{
        public void setTextChage(int post);
    }
    public interface EditTextText{
        public void getEditTextText(int length);
    }
}

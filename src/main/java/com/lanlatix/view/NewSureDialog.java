/*
 * A confirm dialog with a title, content text, image, and cancel and sure buttons. Both buttons
 * dismiss it, and sure then calls the OnSureClick given to the three-argument constructor. The
 * text and image setters reach views that onCreate binds on the first show(), so they must be
 * called after showing.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evmetro.activity.R;

public class NewSureDialog extends Dialog {
    OnSureClick onSureClick;
    private TextView mTitle;
    /**
     * Returns null until onCreate has bound the views.
     */
    public TextView getmCancel() {
        return mCancel;
    }

    private TextView mContent;
    private TextView mCancel;
    private TextView mSure;
    Context mContext;
    private ImageView mImg;

    public NewSureDialog(Context context, int themeResId, OnSureClick click) {
        super(context, themeResId);
        mContext = context;
        this.onSureClick = click;
    }

    public interface OnSureClick {
        public void setOnClick();
    }

    /**
     * Like setmContent, setImg, setSure and setCancel, this throws before onCreate, because mTitle
     * is still null.
     */
    public void setmTitle(String title) {
        mTitle.setText(title);
    }
    public void setImg(String img) {
        // Glide loads the image from the given string into the dialog's image view.
        Glide.with(mContext).load(img).into(mImg);
    }

    public void setmContent(String content) {
        mContent.setText(content);
    }

    /**
     * onSureClick stays null with this constructor, so tapping sure only dismisses.
     */
    public NewSureDialog(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sure);
        // A tap outside the dialog also closes it, without calling the callback.
        setCanceledOnTouchOutside(true);
        mTitle = (TextView) findViewById(R.id.dialog_sure_tv_title);
        mContent = (TextView) findViewById(R.id.dialog_sure_tv_content);
        mCancel = (TextView) findViewById(R.id.dialog_sure_tv_cancel);
        mImg = (ImageView) findViewById(R.id.dialog_sure_img);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSure = (TextView) findViewById(R.id.dialog_sure_tv_sure);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the callback runs with it
                // already closed.
                dismiss();
                if (onSureClick != null) {
                    onSureClick.setOnClick();
                }
            }
        });
    }
    public void setSure(String str){
        mSure.setText(str);
    }

    public void setCancel(String cancel){
        mCancel.setText(cancel);
    }
}

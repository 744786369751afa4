/*
 * Dialog that shows one line of text in a TextView sized to its measured width, where each
 * occurrence of the token "easy" can be replaced by a 50x50 bitmap. onCreate inflates the layout,
 * measures the default text with the view's own paint, and sizes the wrapper layout from that
 * width and from getFontHeight. settext must run after onCreate, because it writes to the TextView
 * and paint found there. It splices plain text with image spans built by textinserticon, using one
 * bitmap per token in list order.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.activity.R;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class PreviewDialog extends Dialog {
	public PreviewDialog(Context context, int theme) {
		super(context, theme);
	}
	private LinearLayout lin;
	private TextPaint paint;
	TextView mTextView;
	/**
	 * The initial width of the view and of its wrapper comes from this string, not from the text
	 * settext later shows.
	 */
	public String  text="我我我我我我我我";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.previewdialog);
		mTextView=((TextView) findViewById(R.id.pao));
		
		// Measuring with the TextView's own paint keeps the width in step with the view's text
		// size and typeface.
		paint = mTextView.getPaint();
		float measureText = paint.measureText(text);
		
		mTextView.setWidth((int) measureText);
		mTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lin = (LinearLayout)findViewById(R.id.weight);
		// The wrapper gets 20 px of slack over the text width, and its height comes from
		// getFontHeight at the same text size.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) measureText + 20, getFontHeight(paint.getTextSize()));
		lin.setLayoutParams(params);
	}
	/**
	 * Height of one line is ceil(descent - top) + 2, taken from a fresh Paint at the given size;
	 * with top -19.0 and descent 5.0 this gives ceil(24.0) + 2 = 26.
	 */
	public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }  
	/**
	 * With bitmaps, the text is appended to whatever the view already holds; with an empty list it
	 * replaces that text. Precondition: bitlist holds at least one bitmap per "easy" token, and
	 * they are used in order.
	 */
	public void settext(String a,List<Bitmap>bitlist){
		if(bitlist.size()!=0){
			int count=-1;
			int startCount =0;
			int bitcount=0;
			// Each pass appends the text before the next token and then that token's image. Trace
			// "abeasycd" with one bitmap: pass one appends "ab", moves startCount to 6 and appends
			// bitmap 0; pass two finds no token, appends "cd" and returns.
			while (true) {
				count++;
				// count searches from one past the previous match and only decides whether an
				// image follows; the search from startCount decides which text is copied.
				count = a.indexOf("easy", count);
				int indexOf = a.indexOf("easy", startCount);
				Log.e("xxxxxxxxxx", startCount+","+indexOf);
				if (indexOf>-1) {
					mTextView.append(a.substring(startCount, indexOf));
					startCount = indexOf + "easy".length();
				}else{
					if (startCount<a.length()) {
						mTextView.append(a.substring(startCount, a.length()));
					}
					
				}
				if (count>-1) {
					mTextView.append(textinserticon(bitlist.get(bitcount)));
					bitcount++;
				
				}else{
					return;
				}
			}
			
		}else{
			mTextView.setText(a);
			try {
				// Only when the text encodes to exactly 16 bytes in GB18030 is the width reset to
				// the measured width of a.
				int length = a.getBytes("GB18030").length;
					if (length==16) {
						float measureText = paint.measureText(a);
						mTextView.setWidth((int) measureText);
					}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * Wraps the bitmap as a 50x50 drawable over a four-character "easy" span, so the span is drawn
	 * as the image in place of the placeholder letters, aligned to the text baseline.
	 */
	public  SpannableString textinserticon(Bitmap bit) {
        	Drawable drawable = new BitmapDrawable(bit);
            drawable.setBounds(0, 0, 50, 50);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            SpannableString spannableString = new SpannableString("easy");     // 用ImageSpan替换
            spannableString.setSpan(span, 0, "easy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;  	  
    }
}

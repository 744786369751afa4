/*
 * An ad-text editor whose EditText opens with the cached SpanCache text. Text typed afterwards is
 * styled with the current text colour, background colour, style and font family. The colour dialog
 * changes those current values, and its fill callbacks restyle the whole text. EventBus events
 * replace the text, insert image emoji at the cursor, or append phrases. The activity registers on
 * EventBus in initViews and unregisters in onDestroy. It also keeps Constants.SEND_MESS_TO_SCREEN
 * at 2 while open and resets it to 0 on destroy. Confirming posts the preview built by
 * PreviewUtils and closes the screen.
 */
package com.evmetro.activity.homeAcs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.event.BitmapEvent;
import com.event.EditTextEvent;
import com.event.PhraseEvent;
import com.event.EmojiEvent;
import com.event.TextEvent;
import com.lanlatix.base.BaseAc;
import com.lanlatix.constant.Constants;
import com.lanlatix.dialogs.SelectColorDialog;
import com.lanlatix.view.PengRadioButton;
import com.evmetro.activity.R;
import com.utils.EmojiImageSpan;
import com.utils.InputUtil;
import com.utils.LogUtils;
import com.utils.InputBarHelper;
import com.utils.SpanCache;
import com.utils.PreviewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendEditAc extends BaseAc {

	@Bind(R.id.ac_send_edit_et)
	EditText mEt;
	@Bind(R.id.ac_send_edit_txt_color)
	TextView mTxtColor;
	@Bind(R.id.ac_send_edit_background_color)
	TextView mBackgroundColor;
	@Bind(R.id.ac_send_edit_txt_typeface)
	TextView mTypeface;
	@Bind(R.id.ac_send_edit_linear)
	LinearLayout mLinear;
	@Bind(R.id.ac_send_edit_txt_color_view)
	View mTxtColorView;
	@Bind(R.id.ac_send_edit_bg_color_view)
	View mBgColorView;
	@Bind(R.id.ac_send_edit_txt_typeface_view)
	TextView mTypefaceView;
	@Bind(R.id.ac_send_edit_bt_sure)
	Button mBtSure;
	private SelectColorDialog colorDialog;
	/**
	 * Nine palette colours handed to the colour dialog; the last two entries are both c22.
	 */
	private int[] colors;
	private int textColor;
	private int bgColor;
	private String typefaceName;
	/**
	 * Passed to StyleSpan: 0 means normal and 1 means bold.
	 */
	private int styleIndex = 0;
	/**
	 * The family name given to TypefaceSpan. It starts as monospace, which matches the default
	 * typeface label set in initViews.
	 */
	private String currentFamily = "monospace";
	private String monospaceFamily = "monospace";
	private String serifFamily = "serif";
	@Bind(R.id.input_mess_rb_1)
	PengRadioButton mRb1;
	@Bind(R.id.input_mess_rb_2)
	PengRadioButton mRb2;
	@Bind(R.id.input_mess_rb_3)
	PengRadioButton mRb3;
	@Bind(R.id.input_mess_rb_4)
	PengRadioButton mRb4;
	@Bind(R.id.input_mess_rb_5)
	PengRadioButton mRb5;
	@Bind(R.id.input_mess_rg)
	RadioGroup mRg;
	@Bind(R.id.input_mess_frame)
	FrameLayout mFrame;


	@Override
	protected void loadLayout() {
		setContentView(R.layout.ac_send_edit);
		setTitle("编辑广告内容");
		finishThisActivity();
		swipeBackLayout.setEnablePullToBack(false);
	}

	@Override
	protected void initViews() {

		mEt.setText(SpanCache.text);

		colors = new int[]{mContext.getResources()
				.getColor(R.color.c5),
				mContext.getResources().getColor(
						R.color.c16),
				mContext.getResources().getColor(
						R.color.c17),
				mContext.getResources().getColor(
						R.color.c18),
				mContext.getResources().getColor(
						R.color.c19),
				mContext.getResources().getColor(
						R.color.c20),
				mContext.getResources().getColor(
						R.color.c21),
				mContext.getResources().getColor(
						R.color.c22),
				mContext.getResources().getColor(
						R.color.c22)};

		// The defaults are the fourth palette entry (c18) for text and the eighth (c22) for the
		// background.
		textColor = colors[3];
		bgColor = colors[7];
		typefaceName = "宋";
		mTxtColorView.setBackgroundColor(textColor);
		mBgColorView.setBackgroundColor(bgColor);
		mTypefaceView.setText(typefaceName);
		Constants.SEND_MESS_TO_SCREEN = 2;
		// Registration lets the @Subscribe methods below receive events. It is matched by the
		// unregister call in onDestroy.
		EventBus.getDefault().register(this);
		InputBarHelper inputBarHelper = new InputBarHelper();
		// The helper receives the radio buttons, their group, the frame and the edit text.
		// onBackPressed hides that frame and clears the group.
		inputBarHelper.init(mRb1, mRb2, mRb3, mRb4, mRb5, mRg, mFrame, mEt, (Activity) mContext);

	}

	@Override
	protected void setAllClick() {
		mLinear.setOnClickListener(this);
		mBtSure.setOnClickListener(this);
		// Held in a one-element array so the anonymous watcher can update it between callbacks.
		final int[] lastLength = {0};
		InputUtil.setEnterKeyListener(mEt);
		mEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				LogUtils.d("----->", s.toString() + "---i:" + start + "----i1:"
						+ count + "-----i2:" + after);
				lastLength[0] = s.toString().length();
			}

			@Override
			public void onTextChanged(CharSequence s, int iStart, int before,
									  int iCount) {
				LogUtils.d("----->", s.toString() + "---i:" + iStart
						+ "----i1:" + before + "-----i2:" + iCount);
				// Spans are added only when the length changed. For example, typing "ab" after "x"
				// turns length 1 into 3 with iStart 1 and iCount 2, so the spans cover [1,3).
				// Replacing one character with one other leaves the length equal, so no spans are
				// added.
				if (lastLength[0] != s.toString().length()) {

					/** Set the spans. **/
					SpannableStringBuilder ssb = (SpannableStringBuilder) mEt
							.getText();

					/** Foreground color. **/
					ForegroundColorSpan fcs = new ForegroundColorSpan(textColor);
					/** Background color. **/
					BackgroundColorSpan bcs = new BackgroundColorSpan(bgColor);
					/** Style. **/
					StyleSpan bss = new StyleSpan(styleIndex);
					/** Typeface. **/
					TypefaceSpan tfs = new TypefaceSpan(currentFamily);

					// Exclusive ends stop these spans from growing when text is typed next to
					// them. Each insertion therefore carries the settings that were current when
					// it was typed.
					ssb.setSpan(fcs, iStart, iStart + iCount,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ssb.setSpan(bcs, iStart, iStart + iCount,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ssb.setSpan(bss, iStart, iStart + iCount,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ssb.setSpan(tfs, iStart, iStart + iCount,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.d("----->", s.toString());
			}

		});

	}

	@Override
	protected void process() {
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
			case R.id.ac_send_edit_linear:
				// The dialog is created once and shown again later. Its callbacks read and write
				// this activity's fields directly.
				if (colorDialog != null) {
					colorDialog.show(getSupportFragmentManager(), "SelectColorDialog");
				} else {
					colorDialog = SelectColorDialog.showDialog(this, colors, new SelectColorDialog.SelectColorInterface() {
						@Override
						public void selectTxtColor(int color) {
							// Only records the colour and updates the preview swatch; existing
							// text changes only when fillTxt runs.
							textColor = color;
							mTxtColorView.setBackgroundColor(textColor);
						}

						@Override
						public void fillTxt() {
							SpannableString string = SpanCache.forTextColor(mEt);
							// 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE. The span covers the whole
							// string from SpanCache.forTextColor, and setText then replaces the
							// editor content with it.
							string.setSpan(new ForegroundColorSpan(textColor), 0, string.length(), 33);
							mEt.setText(string);
						}

						@Override
						public void selectBgColor(int color) {
							bgColor = color;
							mBgColorView.setBackgroundColor(bgColor);
						}

						@Override
						public void fillBg() {
							SpannableString string = SpanCache.forBgColor(mEt);
							string.setSpan(new BackgroundColorSpan(bgColor), 0, string.length(), 33);
							mEt.setText(string);
						}

						@Override
						public void selectTypeface(String name) {
							typefaceName = name;
							// The name "粗" sets bold (1) and keeps the current family. "宋" selects
							// monospace with normal style. Any other name selects serif with
							// normal style.
							if (name.equals("粗")) {
								styleIndex = 1;
							} else if (name.equals("宋")) {
								currentFamily = monospaceFamily;
								styleIndex = 0;
							} else {
								currentFamily = serifFamily;
								styleIndex = 0;
							}
							mTypefaceView.setText(typefaceName);
						}

						@Override
						public void fillTypeface() {
							// For "粗" no family span is added, so bold keeps the last family. A
							// style span over the whole text is always added, with StyleSpan(1)
							// for "粗" and StyleSpan(0) otherwise.
							if (!typefaceName.equals("粗")) {
								SpannableString string = SpanCache.forTypeface(mEt);
								string.setSpan(new TypefaceSpan(currentFamily), 0, string.length(), 33);
								mEt.setText(string);
							}

							SpannableString fillTypeface = SpanCache.forStyle(mEt);
							fillTypeface.setSpan(new StyleSpan(styleIndex), 0, fillTypeface.length(), 33);
							mEt.setText(fillTypeface);
						}
					});
				}

				break;

			case R.id.ac_send_edit_bt_sure:
				// The preview built from the editor's content is posted before the activity
				// finishes, so subscribers receive it from this screen.
				EventBus.getDefault().post(PreviewUtils.buildPreview(mEt, mContext, false));
				finish();
				break;
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(TextEvent event) {
		// Replaces the entire editor content with the event's text.
		mEt.setText(event.getText());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(EmojiEvent event) {
		// The "[*name*]" placeholder stays in the text, and an image span over it draws the bitmap
		// in its place.
		insertImage(event.getBitmap(), "[*" + event.getName() + "*]");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(BitmapEvent event) {
		insertImage(event.getBitmap(), "[*" + event.getName() + "*]");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(PhraseEvent event) {
		// Appends at the end of the text rather than at the cursor. The length changes, so the
		// watcher styles the new text.
		mEt.append(event.getPhrase().getText());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(EditTextEvent event) {

	}


	private void insertImage(Bitmap bitmap, String emoji) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(emoji);
		Drawable drawable = new BitmapDrawable(bitmap);
		// The image is drawn at 95 by 95 pixels, whatever the bitmap's own size.
		drawable.setBounds(0, 0, 95, 95);// 这里设置图片的大小
		EmojiImageSpan imageSpan = new EmojiImageSpan(drawable);
		builder.setSpan(imageSpan, 0, builder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The emoji is inserted at the cursor; the length change makes the watcher add style spans
		// over it as well.
		int index = mEt.getSelectionStart();
		mEt.getText().insert(index, builder);
	}

	private void setFormatFlags(boolean first, boolean second) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the flag set in initViews and stops event delivery before the activity goes away.
		Constants.SEND_MESS_TO_SCREEN = 0;
		EventBus.getDefault().unregister(this);
	}
	@Override
	public void onBackPressed() {
		// When the input frame is open, back closes it and clears the radio selection. Only a
		// later back press leaves the screen.
		if (mFrame.getVisibility() == View.VISIBLE) {
			mRg.clearCheck();
			mFrame.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}
}

/*
 * Turns styled editor text into pages of at most 16 display cells, shows those pages in a
 * ViewFlipper, and converts the token list to and from JSON. buildPreview reads colour,
 * background, style and font spans off an EditText, records one WordAttrBean per token and
 * rebuilds spanned pages. fromJson recreates that EditText from WordBean JSON and calls
 * buildPreview, while toJsonArray serialises the stored attributes. populatePreview lays each page
 * out cell by cell, and applyFlipAnimation sets the transition through the shared static flags
 * pullMode and baiyeMode, which a layout listener reads. Picture tokens are 8-character "[*...*]"
 * strings that count as 2 cells.
 */
package com.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.event.DataSynEvent2;
import com.lanlatix.bean.WordAttrBean;
import com.lanlatix.bean.WordBean;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewUtils {
	
	/**
	 * Font family names passed to TypefaceSpan; buildPreview compares a span's family with
	 * defaultFont and maps any other family to serifFont's code.
	 */
	public static String monospaceFont = "monospace";
	public static String defaultFont = "monospace";
	public static String serifFont = "serif";

	/**
	 * Set by applyFlipAnimation and read by every registered layout listener at the moment it
	 * runs, so the most recent call decides which overlay animation plays; both are cleared before
	 * each label is handled.
	 */
	public static boolean pullMode = false;
	public static boolean baiyeMode = false;

	/**
	 * Holds one layout listener per flipper; weak keys let a discarded flipper and its listener be
	 * collected.
	 */
	private static final WeakHashMap<View, View.OnLayoutChangeListener> flipListeners = new WeakHashMap<>();

	/**
	 * Replaces all pages of the flipper, one inflated page per entry of data.getPages(), and
	 * starts automatic flipping; relies on getPageTexts() and getPages() lining up entry by entry,
	 * as buildPreview produces them.
	 */
	public static void populatePreview(Context context, DataSynEvent2 data, ViewFlipper preview, boolean isKeyBoard) {
		preview.removeAllViews();
		for (int j = 0; j < data.getPages().size(); j++) {
			View previewItem = View.inflate(context, R.layout.tv_preview, null);
			LinearLayout previewLinearLayout = (LinearLayout) previewItem.findViewById(R.id.tv_preview_linear);
			ArrayList<String> previewStringList = CommonUtils.toWordList(data.getPageTexts().get(j));
			// index is the character offset into the page's spanned text, advanced by 1 for each
			// one-character token and by 8 for each longer picture token, so each cell takes the
			// slice ending at index; e.g. a character then a picture gives slices [0,1) and [1,9).
			int index = 0;
			int size = previewStringList.size();
			for (int z = 0; z < size; z++) {
				View previewTextView = View.inflate(context, R.layout.tv_preview_tv, null);
				String previewString = previewStringList.get(z);
				TextView textView = (TextView) previewTextView;
				// Single-byte GBK characters get layout weight 1 and everything else weight 2, so
				// a wide character or picture takes twice the width of a narrow one.
				if (CommonUtils.gbkByteLength(previewString) == 1) {
					index += 1;
					SpannableStringBuilder cs = data.getPages().get(j);
					textView.setText((SpannableStringBuilder) cs.subSequence(index - 1, index));
					textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				} else {
					previewTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
					if (previewString.length() > 1) {
						// a picture token takes 8 characters of the page text
						index += 8;
						SpannableStringBuilder cs = data.getPages().get(j);
						cs = (SpannableStringBuilder) cs.subSequence(index - 8, index);
						// For keyboard pictures the span is recreated against this cell's TextView
						// using the old span's image URL; the slice is a copy, so the page text
						// keeps its original span.
						if (isKeyBoard) {
							PictureSpan[] spans = cs.getSpans(0, cs.length(), PictureSpan.class);
							PictureSpan span = new PictureSpan(context, spans[0].getImageUrl(), textView, true);
							cs.setSpan(span, 0, cs.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						}
						textView.setText(cs);
					} else {
						index += 1;
						SpannableStringBuilder cs = data.getPages().get(j);
						textView.setText(cs.subSequence(index - 1, index));
					}
				}
				previewLinearLayout.addView(previewTextView);
			}
			preview.addView(previewItem);
		}
		preview.startFlipping();
	}

	/**
	 * Sets the flipper's in and out animations for a label and, for the pull and blind-style
	 * labels, arms a layout listener that animates the overlay of the page currently shown. An
	 * unrecognised label is replaced by CommonUtils.effectLabel of a random number from 0 to 10
	 * and handled by a recursive call.
	 */
	public static void applyFlipAnimation(String type, final ViewFlipper preview, final Context context, final DataSynEvent2 data) {
		pullMode = false;
		baiyeMode = false;
		if (type.equals("打开")) {
			preview.setInAnimation(null);
			preview.setOutAnimation(null);
		} else if (type.equals("上拉")) {
			pullMode = true;
			preview.setInAnimation(null);
			preview.setOutAnimation(null);
		} else if (type.equals("左移")) {
			Animation inSet = AnimationUtils.loadAnimation(context, R.anim.preview_push_left_in);
			Animation outSet = AnimationUtils.loadAnimation(context, R.anim.preview_push_left_out);
			preview.setInAnimation(inSet);
			preview.setOutAnimation(outSet);
		} else if (type.equals("下拉")) {
			pullMode = true;
			preview.setInAnimation(null);
			preview.setOutAnimation(null);
		} else if (type.equals("上移")) {
			Animation inSet = AnimationUtils.loadAnimation(context, R.anim.preview_push_up_in);
			Animation outSet = AnimationUtils.loadAnimation(context, R.anim.preview_push_up_out);
			preview.setInAnimation(inSet);
			preview.setOutAnimation(outSet);
		} else if (type.equals("百叶")) {
			baiyeMode = true;
			preview.setInAnimation(null);
			preview.setOutAnimation(null);
		} else if (type.equals("左拉")) {
			pullMode = true;
			preview.setInAnimation(null);
			preview.setOutAnimation(null);
		} else if (type.equals("闪烁")) {
			Animation inSet = AnimationUtils.loadAnimation(context, R.anim.preview_flash_up_in);
			preview.setInAnimation(inSet);
			preview.setOutAnimation(null);
		} else if (type.equals("连续左滚")) {
			Animation inSet = AnimationUtils.loadAnimation(context, R.anim.preview_push_left_continuous_in);
			Animation outSet = AnimationUtils.loadAnimation(context, R.anim.preview_push_left_continuous_out);
			preview.setInAnimation(inSet);
			preview.setOutAnimation(outSet);
		} else if (type.equals("右拉")) {
			pullMode = true;
			preview.setInAnimation(null);
			preview.setOutAnimation(null);
		} else if (type.equals("对关")) {
			pullMode = true;
			preview.setInAnimation(null);
			preview.setOutAnimation(null);
		} else {
			// Returning here keeps the outer call from registering a second listener after the
			// recursive call has registered one.
			applyFlipAnimation(CommonUtils.effectLabel("" + new Random().nextInt(11)), preview, context, data);
			return;
		}

		// Removing the previous listener stops an earlier label's overlay animation from also
		// running on each layout pass.
		View.OnLayoutChangeListener oldListener = flipListeners.remove(preview);
		if (oldListener != null) {
			preview.removeOnLayoutChangeListener(oldListener);
		}
		View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (data == null) {
					return;
				}
				if (pullMode) {
					// The current page's root must be a RelativeLayout holding tv_preview_animal,
					// or the cast or the lookup fails.
					View animalView = ((RelativeLayout) preview.getCurrentView()).findViewById(R.id.tv_preview_animal);
					animalView.setVisibility(View.VISIBLE);
					Animation animation;
					if (type.equals("上拉")) {
						animation = AnimationUtils.loadAnimation(context, R.anim.preview_pull_up_in);
					} else if (type.equals("下拉")) {
						animation = AnimationUtils.loadAnimation(context, R.anim.preview_pull_down_in);
					} else if (type.equals("左拉")) {
						animation = AnimationUtils.loadAnimation(context, R.anim.preview_pull_right_in);
					} else if (type.equals("右拉")) {
						animation = AnimationUtils.loadAnimation(context, R.anim.preview_pull_left_in);
					} else {
						// The only other label that sets pullMode reaches this branch and gets the
						// closing animation.
						animation = AnimationUtils.loadAnimation(context, R.anim.preview_pull_close_in);
					}
					// setFillAfter keeps the overlay at its end state instead of snapping back
					// when the animation finishes.
					animation.setFillAfter(true);
					animalView.setAnimation(animation);
					animation.start();
				} else if (baiyeMode) {
					LinearLayout linearLayout = (LinearLayout) ((RelativeLayout) preview.getCurrentView()).findViewById(R.id.tv_preview_animal_linear);
					linearLayout.setVisibility(View.VISIBLE);
					int cCount = linearLayout.getChildCount();
					// Each child strip gets its own Animation instance, so every strip runs the
					// same motion on its own.
					for (int k = 0; k < cCount; k++) {
						View viewTv = linearLayout.getChildAt(k);
						Animation animation = AnimationUtils.loadAnimation(context, R.anim.preview_pull_baiye_left_in);
						animation.setFillAfter(true);
						viewTv.setAnimation(animation);
						animation.start();
					}
				}
			}
		};
		preview.addOnLayoutChangeListener(listener);
		flipListeners.put(preview, listener);
	}

	/**
	 * Serialises the word attributes from buildPreview as objects with word, font, color, bgColor,
	 * type and did fields, using type "0" for pictures and "1" for text, with all codes written as
	 * strings. A JSONException stops the loop, and the items added so far are returned.
	 */
	public static JSONArray toJsonArray(DataSynEvent2 data) {
		JSONArray array = new JSONArray();
		try {
			ArrayList<WordAttrBean> wordAttrs = data.getWordAttrs();
			for (int i = 0, size = wordAttrs.size(); i < size; i++) {
				WordAttrBean wordAttr = wordAttrs.get(i);
				if (wordAttr.isPic()) {
					JSONObject item = new JSONObject();
					// Picture text is "[*" + id + "*]", so characters 2 to 5 are a 4-character id,
					// e.g. "[*ab12*]" gives "ab12"; picture entries carry fixed style codes and an
					// empty word.
					String did = wordAttr.getText().substring(2, 6);
					item.put("word", "");
					item.put("font", "0");
					item.put("color", "1");
					item.put("bgColor", "7");
					item.put("type", "0");
					item.put("did", did);
					array.put(item);
				} else {
					JSONObject item = new JSONObject();
					item.put("word", wordAttr.getText());
					item.put("font", "" + wordAttr.getWordStyle());
					item.put("color", "" + wordAttr.getTxtColor());
					item.put("bgColor", "" + wordAttr.getBgColor());
					item.put("type", "1");
					item.put("did", "");
					array.put(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * Rebuilds styled text from a JSON array of WordBean and paginates it. The input must parse to
	 * a non-null list, and every text entry needs numeric color, bgColor and font strings, or parseInt
	 * throws NumberFormatException.
	 */
	public static DataSynEvent2 fromJson(String string, Context context) {
		// fastjson builds one WordBean per array element; the EditText serves only as a spannable
		// buffer that buildPreview reads back.
		ArrayList<WordBean> list = (ArrayList<WordBean>) JSON.parseArray(string, WordBean.class);
		EditText editText = new EditText(context);
		for (WordBean bean : list) {
			if (bean.getType().equals("0")) {
				SpannableStringBuilder builder = new SpannableStringBuilder();
				// The token has the same form that toJsonArray parses, and the PictureSpan covers
				// all of it, so with a 4-character id buildPreview's 8-character search window
				// finds the span.
				builder.append("[*");
				builder.append(bean.getDid());
				builder.append("*]");
				ImageSpan span = new PictureSpan(context, bean.getImg(), editText, true);
				builder.setSpan(span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				editText.append(builder);
			} else {
				SpannableString spannableString = new SpannableString(bean.getWord());
				// colorValue turns the stored code into a colour; buildPreview later maps it back
				// with colorCode.
				ForegroundColorSpan txtColorSpan = new ForegroundColorSpan(SpanCache.colorValue(context, Integer.parseInt(bean.getColor())));
				spannableString.setSpan(txtColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				BackgroundColorSpan bgColorSpan = new BackgroundColorSpan(SpanCache.colorValue(context, Integer.parseInt(bean.getBgColor())));
				spannableString.setSpan(bgColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Font "1" gets bold with the default font. Other font codes get normal style with the
				// family for that code.
				if (bean.getFont().equals("1")) {
					StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
					spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
					spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (!bean.getFont().equals("1")) {
					TypefaceSpan typefaceSpan = new TypefaceSpan(SpanCache.fontFamily(Integer.parseInt(bean.getFont())));
					spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					TypefaceSpan typefaceSpan = new TypefaceSpan(defaultFont);
					spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				editText.append(spannableString);
			}
		}
		// Passing true makes buildPreview look up PictureSpan rather than any ImageSpan for
		// picture tokens.
		DataSynEvent2 data = buildPreview(editText, context, true);
		return data;
	}

	/**
	 * Splits the EditText into tokens and builds, in two passes, first the page strings and then
	 * the spanned pages, both cut at 16 cells, and stores them with the attributes and copies of
	 * the text in a new DataSynEvent2. Any exception, including a token with no span of the
	 * expected kind, shows a toast and returns the event with none of these fields set.
	 */
	public static DataSynEvent2 buildPreview(EditText editText, Context myContext, boolean isKeyBoard) {
		DataSynEvent2 data = new DataSynEvent2();
		try {
			ArrayList<WordAttrBean> wordAttrs = new ArrayList<>();
			ArrayList<SpannableStringBuilder> pages = new ArrayList<>();
			ArrayList<String> pageStrings = CommonUtils.toWordList(editText.getText().toString());
			int size = pageStrings.size();
			// z is the position in the text, width counts display cells (16 per page)
			int z = 0;
			int width = 0;
			ArrayList<String> emptyStrings = new ArrayList<>();
			StringBuilder emptyStringBuilder = new StringBuilder();
			for (int i = 0; i < size; i++) {
				WordAttrBean wordAttr = new WordAttrBean();
				String pageString = pageStrings.get(i);
				wordAttr.setText(pageString);
				// A token longer than one character is treated as a picture id: it is wrapped in
				// "[*" and "*]", counts 2 cells and takes 8 characters of the source text.
				if (pageString.length() > 1) {
					wordAttr.setText("[*" + pageString + "*]");
					wordAttr.setPic(true);
					if (isKeyBoard) {
						PictureSpan[] spans = editText.getText().getSpans(z, z + 8, PictureSpan.class);
						wordAttr.setImageSpan(spans[0]);
					} else {
						ImageSpan[] spans = editText.getText().getSpans(z, z + 8, ImageSpan.class);
						wordAttr.setImageSpan(spans[0]);
					}
					wordAttr.setTextSize(2);
					width += 2;
					// Overflow closes the current page string and starts the next one with this
					// token; e.g. at width 15 a 2-cell token makes 17, so the page keeps 15 cells
					// and the new one starts at 2.
					if (width > 16) {
						emptyStrings.add(emptyStringBuilder.toString());
						emptyStringBuilder.delete(0, emptyStringBuilder.length());
						emptyStringBuilder.append("[*" + pageString + "*]");
						// The last token must add the open page string itself, since nothing after
						// the loop does it.
						if (i == size - 1) {
							emptyStrings.add(emptyStringBuilder.toString());
						}
						width = 2;
					} else {
						emptyStringBuilder.append("[*" + pageString + "*]");
						if (i == size - 1) {
							emptyStrings.add(emptyStringBuilder.toString());
						}
					}
					z += 8;
				} else {
					// Each text character must be covered by foreground, background and style
					// spans, plus a typeface span when not bold, as fromJson sets them; a missing
					// one throws inside the try and ends in the toast.
					ForegroundColorSpan[] txtColorSpans = editText.getText().getSpans(z, z + 1, ForegroundColorSpan.class);
					int txtColor = txtColorSpans[0].getForegroundColor();
					ForegroundColorSpan txtColorSpan = new ForegroundColorSpan(txtColor);
					wordAttr.setForegroundColorSpan(txtColorSpan);
					BackgroundColorSpan[] bgColorSpans = editText.getText().getSpans(z, z + 1, BackgroundColorSpan.class);
					int bgColor = bgColorSpans[0].getBackgroundColor();
					BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(bgColor);
					wordAttr.setBackgroundColorSpan(backgroundColorSpan);
					StyleSpan[] styleSpans = editText.getText().getSpans(z, z + 1, StyleSpan.class);
					int wordStyle = styleSpans[0].getStyle();
					StyleSpan styleSpan = new StyleSpan(wordStyle);
					wordAttr.setStyleSpan(styleSpan);
					TypefaceSpan[] typefacepans = editText.getText().getSpans(z, z + 1, TypefaceSpan.class);
					// Style 1 is Typeface.BOLD, which fromJson uses for font code "1"; other
					// styles let the typeface family choose between the default and serif codes.
					if (styleSpans[0].getStyle() == 1) {
						wordAttr.setWordStyle(SpanCache.fontFamilyCode("1"));
					} else {
						if (typefacepans[0].getFamily().equals(defaultFont)) {
							wordAttr.setWordStyle(SpanCache.fontFamilyCode(defaultFont));
						} else {
							wordAttr.setWordStyle(SpanCache.fontFamilyCode(serifFont));
						}
					}
					wordAttr.setTxtColor(SpanCache.colorCode(myContext, txtColorSpans[0].getForegroundColor()));
					wordAttr.setBgColor(SpanCache.colorCode(myContext, bgColorSpans[0].getBackgroundColor()));
					// Single-byte GBK characters take 1 cell and all other characters 2, under the
					// same 16-cell limit as pictures.
					if (CommonUtils.gbkByteLength(pageString) == 1) {
						wordAttr.setTextSize(1);
						width += 1;
						if (width > 16) {
							emptyStrings.add(emptyStringBuilder.toString());
							emptyStringBuilder.delete(0, emptyStringBuilder.length());
							emptyStringBuilder.append(pageString);
							if (i == size - 1) {
								emptyStrings.add(emptyStringBuilder.toString());
							}
							width = 1;
						} else {
							emptyStringBuilder.append(pageString);
							if (i == size - 1) {
								emptyStrings.add(emptyStringBuilder.toString());
							}
						}
					} else {
						wordAttr.setTextSize(2);
						width += 2;
						if (width > 16) {
							emptyStrings.add(emptyStringBuilder.toString());
							emptyStringBuilder.delete(0, emptyStringBuilder.length());
							emptyStringBuilder.append(pageString);
							if (i == size - 1) {
								emptyStrings.add(emptyStringBuilder.toString());
							}
							width = 2;
						} else {
							emptyStringBuilder.append(pageString);
							if (i == size - 1) {
								emptyStrings.add(emptyStringBuilder.toString());
							}
						}
					}
					z += 1;
				}
				wordAttrs.add(wordAttr);
			}
			// The second pass repeats the same cell arithmetic over wordAttrs, so the spanned
			// pages break at the same points as the page strings and pages and pageTexts stay
			// aligned for populatePreview.
			int size2 = wordAttrs.size();
			SpannableStringBuilder pageBuilder = new SpannableStringBuilder();
			z = 0;
			for (int i = 0; i < size2; i++) {
				WordAttrBean wordAttr = wordAttrs.get(i);
				String pageString = wordAttr.getText();
				// Each token's text gets the span copies made in the first pass; typeface spans
				// are not carried into the pages.
				SpannableStringBuilder tempSpannableStringBuilder = new SpannableStringBuilder(pageString);
				if (wordAttr.isPic()) {
					z += 2;
					if (z > 16) {
						// A copy is stored because pageBuilder is cleared and reused for the next
						// page.
						pages.add(new SpannableStringBuilder(pageBuilder));
						pageBuilder.clear();
						tempSpannableStringBuilder.setSpan(wordAttr.getImageSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						pageBuilder.append(tempSpannableStringBuilder);
						if (i == size2 - 1) {
							pages.add(new SpannableStringBuilder(pageBuilder));
						}
						z = 2;
					} else {
						tempSpannableStringBuilder.setSpan(wordAttr.getImageSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						pageBuilder.append(tempSpannableStringBuilder);
						if (i == size2 - 1) {
							pages.add(new SpannableStringBuilder(pageBuilder));
						}
					}
				} else if (CommonUtils.gbkByteLength(wordAttr.getText()) == 1) {
					z += 1;
					if (z > 16) {
						pages.add(new SpannableStringBuilder(pageBuilder));
						pageBuilder.clear();
						tempSpannableStringBuilder.setSpan(wordAttr.getForegroundColorSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tempSpannableStringBuilder.setSpan(wordAttr.getBackgroundColorSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tempSpannableStringBuilder.setSpan(wordAttr.getStyleSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						pageBuilder.append(tempSpannableStringBuilder);
						if (i == size2 - 1) {
							pages.add(new SpannableStringBuilder(pageBuilder));
						}
						z = 1;
					} else {
						tempSpannableStringBuilder.setSpan(wordAttr.getForegroundColorSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tempSpannableStringBuilder.setSpan(wordAttr.getBackgroundColorSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tempSpannableStringBuilder.setSpan(wordAttr.getStyleSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						pageBuilder.append(tempSpannableStringBuilder);
						if (i == size2 - 1) {
							pages.add(new SpannableStringBuilder(pageBuilder));
						}
					}
				} else {
					z += 2;
					if (z > 16) {
						pages.add(new SpannableStringBuilder(pageBuilder));
						pageBuilder.clear();
						tempSpannableStringBuilder.setSpan(wordAttr.getForegroundColorSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tempSpannableStringBuilder.setSpan(wordAttr.getBackgroundColorSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tempSpannableStringBuilder.setSpan(wordAttr.getStyleSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						pageBuilder.append(tempSpannableStringBuilder);
						if (i == size2 - 1) {
							pages.add(new SpannableStringBuilder(pageBuilder));
						}
						z = 2;
					} else {
						tempSpannableStringBuilder.setSpan(wordAttr.getForegroundColorSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tempSpannableStringBuilder.setSpan(wordAttr.getBackgroundColorSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tempSpannableStringBuilder.setSpan(wordAttr.getStyleSpan(), 0, wordAttr.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						pageBuilder.append(tempSpannableStringBuilder);
						if (i == size2 - 1) {
							pages.add(new SpannableStringBuilder(pageBuilder));
						}
					}
				}
			}
			data.setPages(pages);
			data.setPageTexts(emptyStrings);
			data.setWordAttrs(wordAttrs);
			// Four forms of the text are kept: the plain string, the live Editable, and two
			// separate copies, one of them also held in SpanCache.cachedText.
			data.setPlainText(editText.getText().toString());
			data.setSourceText(editText.getText());
			data.setSpannedCopy(new SpannableStringBuilder(editText.getText()));
			SpanCache.cachedText = new SpannableStringBuilder(editText.getText());
		} catch (Exception e) {
			MyToast.showShort(myContext, "不能输入键盘图片！");
		}
		return data;
	}

	public static void init() {
	}
}

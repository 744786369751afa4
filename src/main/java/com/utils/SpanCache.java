package com.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.widget.EditText;

import com.evmetro.activity.R;

/**
 * 发到车屏的带格式文字：颜色、字体和设备编码之间的换算，以及各界面共用的文字
 * <p>
 * Colour codes are indexes into the palette the colour dialog offers (c5, c16 … c22). Font codes:
 * 0 宋 (monospace, the default; pictures carry 0 too), 1 粗 (bold, default family), 2 黑 (serif).
 */
public class SpanCache {

    private static final String MONOSPACE = "monospace";
    private static final String SERIF = "serif";
    private static final int FONT_DEFAULT = 0;
    private static final int FONT_BOLD = 1;
    private static final int FONT_SERIF = 2;

    private static final int[] PALETTE = {R.color.c5, R.color.c16, R.color.c17, R.color.c18, R.color.c19,
            R.color.c20, R.color.c21, R.color.c22};

    /*
     * Styled text shared between screens. buildPreview keeps a copy of the last edited text in
     * cachedText; the send screens reset builder and cachedText when they close, and the editor
     * starts from text.
     */
    public static SpannableStringBuilder cachedText = new SpannableStringBuilder();
    public static SpannableStringBuilder builder = new SpannableStringBuilder();
    public static SpannableStringBuilder text = new SpannableStringBuilder();

    /**
     * 颜色的设备编码（调色板中的序号，不在调色板里时为0）
     */
    public static int colorCode(Context context, int color) {
        for (int i = 0; i < PALETTE.length; i++) {
            if (context.getResources().getColor(PALETTE[i]) == color) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 设备编码对应的颜色
     */
    public static int colorValue(Context context, int code) {
        int index = code >= 0 && code < PALETTE.length ? code : 0;
        return context.getResources().getColor(PALETTE[index]);
    }

    /**
     * 字体编码对应的字体族（给TypefaceSpan）
     */
    public static String fontFamily(int code) {
        return code == FONT_SERIF ? SERIF : MONOSPACE;
    }

    /**
     * 字体族（或"1"表示粗体）的设备编码
     */
    public static int fontFamilyCode(String family) {
        if (SERIF.equals(family)) {
            return FONT_SERIF;
        }
        if (String.valueOf(FONT_BOLD).equals(family)) {
            return FONT_BOLD;
        }
        return FONT_DEFAULT;
    }

    /**
     * 输入框的文字，去掉文字颜色（之后整段换一种颜色）
     */
    public static SpannableString forTextColor(EditText editText) {
        return without(editText, ForegroundColorSpan.class);
    }

    /**
     * 输入框的文字，去掉背景颜色
     */
    public static SpannableString forBgColor(EditText editText) {
        return without(editText, BackgroundColorSpan.class);
    }

    /**
     * 输入框的文字，去掉字体族
     */
    public static SpannableString forTypeface(EditText editText) {
        return without(editText, TypefaceSpan.class);
    }

    /**
     * 输入框的文字，去掉粗体等样式
     */
    public static SpannableString forStyle(EditText editText) {
        return without(editText, StyleSpan.class);
    }

    private static SpannableString without(EditText editText, Class<?> type) {
        SpannableString string = new SpannableString(editText.getText());
        for (Object span : string.getSpans(0, string.length(), type)) {
            string.removeSpan(span);
        }
        return string;
    }
}

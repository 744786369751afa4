package com.event;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import com.lanlatix.bean.WordAttrBean;

import java.util.ArrayList;

/**
 * A message prepared for the screen, as PreviewUtils.buildPreview makes it: the styled pages
 * (16 cells each) with their plain texts at the same index, the per-token attributes, and the
 * whole text as plain text, as the live editor text and as a styled snapshot. SendEditAc posts it;
 * SendCircleActivity and StandDisplayAc show it and send it.
 */
public class DataSynEvent2 {

    private ArrayList<SpannableStringBuilder> pages;
    private ArrayList<String> pageTexts;
    private ArrayList<WordAttrBean> wordAttrs;
    private String plainText;
    private Editable sourceText;
    private SpannableStringBuilder spannedCopy;

    public ArrayList<SpannableStringBuilder> getPages() {
        return pages;
    }

    public void setPages(ArrayList<SpannableStringBuilder> pages) {
        this.pages = pages;
    }

    public ArrayList<String> getPageTexts() {
        return pageTexts;
    }

    public void setPageTexts(ArrayList<String> pageTexts) {
        this.pageTexts = pageTexts;
    }

    public ArrayList<WordAttrBean> getWordAttrs() {
        return wordAttrs;
    }

    public void setWordAttrs(ArrayList<WordAttrBean> wordAttrs) {
        this.wordAttrs = wordAttrs;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    /** The plain text, the "content" field of the send requests. */
    public String getContent() {
        return plainText;
    }

    /** The plain text; sendCircleNew takes it as its content. */
    public String getMessageType() {
        return plainText;
    }

    /** The plain text, which SendCircleActivity shows in its animation view. */
    public String getEffectName() {
        return plainText;
    }

    public void setSourceText(Editable sourceText) {
        this.sourceText = sourceText;
    }

    public void setSpannedCopy(SpannableStringBuilder spannedCopy) {
        this.spannedCopy = spannedCopy;
    }

    /** The styled snapshot, handed to the editor as the "spanStr" extra. */
    public CharSequence getSpanStr() {
        return spannedCopy;
    }

    public CharSequence getSpanString() {
        return spannedCopy;
    }
}

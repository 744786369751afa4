package com.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.lanlatix.fragment.FragmentTabAdapter;
import com.lanlatix.fragment.screenFrags.AnimalFrag;
import com.lanlatix.fragment.screenFrags.AnimalsFrag;
import com.lanlatix.fragment.screenFrags.PhraseFrag;
import com.lanlatix.fragment.screenFrags.PicFrag;
import com.lanlatix.fragment.screenFrags.VoiceFrag;
import com.lanlatix.view.PengRadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入栏：五个按钮（语音、图片、动画、表情、短语）切换输入框下面的面板
 * <p>
 * The five panels are fragments shown in the frame through a FragmentTabAdapter, in the order of
 * the buttons. Tapping a button opens its panel; tapping the button of the open panel closes it and
 * clears the check. The soft keyboard is hidden either way. The screens' back key closes an open
 * panel the same way (clearCheck + frame GONE).
 */
public class InputBarHelper {

    private RadioGroup mRadioGroup;
    private FrameLayout mFrame;
    private EditText mEditText;
    /*打开的面板对应的按钮序号，-1为没有打开*/
    private int mCheckedIndex = -1;

    public void bind(PengRadioButton rb1, PengRadioButton rb2, PengRadioButton rb3, PengRadioButton rb4,
                     PengRadioButton rb5, RadioGroup radioGroup, FrameLayout frame, EditText editText,
                     Activity activity) {
        mRadioGroup = radioGroup;
        mFrame = frame;
        mEditText = editText;

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new VoiceFrag());
        fragments.add(PicFrag.instanceFrag(false));
        fragments.add(AnimalFrag.instanceFrag(false));
        fragments.add(new AnimalsFrag());
        fragments.add(PhraseFrag.instanceFrag(false));
        new FragmentTabAdapter((FragmentActivity) activity, fragments, frame.getId(), radioGroup, false);

        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked();
            }
        };
        PengRadioButton[] buttons = {rb1, rb2, rb3, rb4, rb5};
        for (PengRadioButton button : buttons) {
            button.setOnClickListener(tabClick);
        }
    }

    public void init(PengRadioButton rb1, PengRadioButton rb2, PengRadioButton rb3, PengRadioButton rb4,
                     PengRadioButton rb5, RadioGroup radioGroup, FrameLayout frame, EditText editText,
                     Activity activity) {
        bind(rb1, rb2, rb3, rb4, rb5, radioGroup, frame, editText, activity);
    }

    public void setupInput(PengRadioButton rb1, PengRadioButton rb2, PengRadioButton rb3, PengRadioButton rb4,
                           PengRadioButton rb5, RadioGroup radioGroup, FrameLayout frame, EditText editText,
                           Activity activity) {
        bind(rb1, rb2, rb3, rb4, rb5, radioGroup, frame, editText, activity);
    }

    /**
     * The button is already checked when its click arrives, so the checked index is the tapped one.
     */
    private void onTabClicked() {
        int checked = mRadioGroup.indexOfChild(mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId()));
        // The back key may have closed the panel meanwhile.
        if (mFrame.getVisibility() != View.VISIBLE) {
            mCheckedIndex = -1;
        }
        if (checked == mCheckedIndex) {
            mCheckedIndex = -1;
            mRadioGroup.clearCheck();
            mFrame.setVisibility(View.GONE);
        } else {
            mCheckedIndex = checked;
            mFrame.setVisibility(View.VISIBLE);
        }
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}

/*
 * Abstract drawable step for the grid view: subclasses paint themselves onto a Canvas, can move
 * their end point and can accept point lists through curveTo.
 */
package com.lanlatix.view.checkViews;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.LinkedList;

public abstract class Action {
    public static final int STEPS = 240;
    public abstract void draw(Canvas canvas);
    public abstract void move(float x, float y);
    public abstract void curveTo(LinkedList<Integer> mListX, LinkedList<Integer> mListY);
    public int color = Color.RED;
    Action(int mColor) {
        color = mColor;
    }
    Action(){}
}

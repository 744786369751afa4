package com.lanlatix.mymessage;

/**
 * ZSwipeItem的滑动回调
 */
public interface SwipeListener {

    /*开始打开（离开关闭位置）*/
    void onStartOpen(ZSwipeItem layout);

    /*完全打开*/
    void onOpen(ZSwipeItem layout);

    /*开始关闭（离开打开位置）*/
    void onStartClose(ZSwipeItem layout);

    /*完全关闭*/
    void onClose(ZSwipeItem layout);

    /*内容层移动到了(leftOffset, topOffset)*/
    void onUpdate(ZSwipeItem layout, int leftOffset, int topOffset);

    /*手指松开，带松开时的速度*/
    void onHandRelease(ZSwipeItem layout, float xvel, float yvel);
}

/*
 * Which side of the row the sliding menu is pulled out from.
 */
package com.lanlatix.mymessage;

/**
 * 侧滑菜单从哪一边拉出
 */
public enum DragEdge {
    Left, Right
}

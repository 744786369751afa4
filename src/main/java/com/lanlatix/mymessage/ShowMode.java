package com.lanlatix.mymessage;

/**
 * 侧滑菜单的显示方式：LayDown 菜单不动，内容滑开后露出；PullOut 菜单跟着内容一起被拉出
 */
public enum ShowMode {
    LayDown, PullOut
}

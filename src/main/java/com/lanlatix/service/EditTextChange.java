/*
 * Single-method callback passing one integer code to its implementer.
 */
package com.lanlatix.service;

public interface EditTextChange {
    void MessageTextChage(int code); //用来判断EditText编辑内容字数变化的变量
}

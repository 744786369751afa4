/*
 * Walks a string one code point at a time and reports true at the first code point inside a fixed
 * set of emoji-related Unicode ranges. Null and empty strings give false.
 */
package com.utils;

/**
 * 表情字符检查
 */
public class EmojiUtil {

    /**
     * 是否含有表情字符（emoji及其组合用的字符）。Chinese text, letters, digits and ordinary
     * punctuation are not emoji.
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        // Stepping by code points keeps surrogate pairs together: 0x1F600 takes two chars, and
        // charCount advances i by 2.
        int i = 0;
        while (i < source.length()) {
            int codePoint = source.codePointAt(i);
            if (isEmojiCodePoint(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * The ranges are whole blocks, so every code point in 0x2300–0x23FF or 0x2B00–0x2BFF counts,
     * emoji or not.
     */
    private static boolean isEmojiCodePoint(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // 表情、符号、国旗
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // 杂项符号、装饰符号
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)  // 技术符号（⌚⏰…）
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // 箭头、星形（⭐⬆…）
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // 变体选择符
                || codePoint == 0x200D                           // 零宽连接符
                || codePoint == 0x20E3                           // 键帽组合符
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F); // 标签字符
    }
}

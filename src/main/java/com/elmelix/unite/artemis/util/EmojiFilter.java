/*
 * Input filter that strips surrogate and other-symbol characters from typed or pasted text.
 */
package com.elmelix.unite.artemis.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：去掉表情符号
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // Both halves of a surrogate pair have type SURROGATE, so characters outside the basic
            // plane are removed whole.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                dropped = true;
            } else {
                kept.append(c);
            }
        }
        // Returning null tells the framework to accept the input unchanged; a filtered string is
        // returned only when something was removed.
        return dropped ? kept.toString() : null;
    }
}

/*
 * TextWatcher base with empty before- and on-change methods, leaving subclasses only
 * afterTextChanged to write.
 */
package com.elmelix.unite.artemis.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心文字改变完成的TextWatcher
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Redeclared abstract so that every subclass must implement it.
     */
    @Override
    public abstract void afterTextChanged(Editable s);
}

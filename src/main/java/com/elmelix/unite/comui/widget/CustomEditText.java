/*
 * An EditText that groups input into blocks of four with single spaces while the user types, using
 * a TextWatcher that rewrites the whole text. getOrigin undoes the grouping. After
 * removeWaybillTextChangeListener the text is no longer regrouped, but getOrigin still strips
 * spaces.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 运单号输入框：输入时每4位加一个空格便于核对，getOrigin()取去掉空格的原始内容
 */
public class CustomEditText extends AppCompatEditText {
    private TextWatcher mWaybillWatcher;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWaybillWatcher = new TextWatcher() {
            // Set while this watcher edits the text, because s.replace triggers afterTextChanged
            // again, and that nested call must not regroup.
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Only the space character is stripped, so other whitespace survives and is
                // grouped like any other char.
                String origin = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < origin.length(); i++) {
                    // A space goes before every fourth char after the first: "12345678" becomes
                    // "1234 5678" and "123456789" becomes "1234 5678 9".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(origin.charAt(i));
                }
                // Writes only when the grouping differs; otherwise each edit would replace the
                // text and fire the watchers for nothing.
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        };
        addTextChangedListener(mWaybillWatcher);
    }

    /** The text without the grouping spaces. */
    public String getOrigin() {
        // Returns "" rather than null when there is no text.
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    /** Stops grouping the input. */
    public void removeWaybillTextChangeListener() {
        if (mWaybillWatcher != null) {
            removeTextChangedListener(mWaybillWatcher);
            // Clearing the field makes a second call do nothing.
            mWaybillWatcher = null;
        }
    }
}

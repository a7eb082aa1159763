/*
 * String field for data binding whose get() returns "" instead of null and otherwise returns the
 * stored text trimmed, e.g. "  abc " reads as "abc", while the stored value stays unchanged.
 */
package com.elmelix.unite.business.base.databinding;

import android.databinding.ObservableField;

/**
 * <p>
 * 文本数据绑定
 */

public class TextObservableField extends ObservableField<String>{

    public TextObservableField(String str) {
        super(str);
    }

    public TextObservableField() {
        super();
    }

    @Override
    public String get() {

        String result =  super.get();
        if (result == null){
            result = "";
        }
        else{
            result =  result.trim();
        }
        return result;
    }
}

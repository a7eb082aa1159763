/*
 * A code and a name pair held in observable fields, so views bound to them update whenever either
 * is set.
 */
package com.elmelix.unite.query.ui.postcode.model;

import android.databinding.ObservableField;

public class SelectItemViewBean {
    public ObservableField<String> code = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
}

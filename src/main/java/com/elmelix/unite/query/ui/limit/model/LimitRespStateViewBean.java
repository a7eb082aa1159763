/*
 * Adds to each limited-goods entry an observable show flag, which starts false, so a bound view
 * can toggle it per row.
 */
package com.elmelix.unite.query.ui.limit.model;

import android.databinding.ObservableBoolean;

/**
 * 限货信息实体对象
 */
public class LimitRespStateViewBean extends LimitResp {
    public ObservableBoolean isShow = new ObservableBoolean();
}

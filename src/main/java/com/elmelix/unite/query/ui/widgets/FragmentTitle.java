/*
 * Contract for fragments that supply a title string.
 */
package com.elmelix.unite.query.ui.widgets;

/**
 * Fragment 标题
 */

public interface FragmentTitle {
    String getTitle();
}

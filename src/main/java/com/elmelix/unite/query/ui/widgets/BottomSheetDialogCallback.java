/*
 * Result channel for bottom sheets that carries either a tagged success value or an error message.
 */
package com.elmelix.unite.query.ui.widgets;

public interface BottomSheetDialogCallback<T> {
    void onBottomSheetSuccess(String tag, T data);

    void onBottomSheetError(String msg);
}

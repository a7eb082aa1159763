/*
 * Adapts Android's click callback to a shared Listener: every click is forwarded together with the
 * fixed sourceId given at construction, so one listener can tell many views apart.
 */
package com.elmelix.unite.digitalplatform.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View v) {
        mListener._internalCallbackOnClick(mSourceId, v);
    }

    /**
     * generated
     */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}

/*
 * Click listener for FaceLoginFragment whose no-argument back() calls the abstract back(fragment)
 * only when get() returns a fragment, doing nothing otherwise.
 */
package com.elmelix.unite.digitalplatform.module.face.listener;

import com.elmelix.unite.arch.base.BaseClickListener;
import com.elmelix.unite.digitalplatform.module.face.fragment.FaceLoginFragment;

public abstract class FaceVerifyClickListener extends BaseClickListener<FaceLoginFragment> {
    public FaceVerifyClickListener(FaceLoginFragment reference) {
        super(reference);
    }

    public void back() {
        if (get() != null) {
            back(get());
        }
    }

    public abstract void back(FaceLoginFragment fragment);
}

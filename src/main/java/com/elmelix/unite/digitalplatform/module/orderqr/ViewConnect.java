/*
 * Callbacks the view model uses to push QR content, bitmaps, errors and loading state to the
 * screen.
 */
package com.elmelix.unite.digitalplatform.module.orderqr;

import android.graphics.Bitmap;

public interface ViewConnect {

    void showSuccess(String qrContent);

    void showFailed(String errorMsg);

    void showQrCode(Bitmap qrCodeBitmap, boolean tip);

    void showLoading();

    void hideLoading();
}

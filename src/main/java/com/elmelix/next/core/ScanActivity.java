/*
 * Shows a test barcode image, a camera preview surface, a scan count and the last scanned text,
 * and drives scanning through a FastScan instance built in onCreate. Tapping the image switches
 * the red scan mode on and off. Each successful result raises the count and replaces the shown
 * text. The resume, pause and destroy callbacks hand the preview surface and the lifecycle on to
 * FastScan.
 */
package com.elmelix.next.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldalor.scan.b.FastScan;
import com.caldalor.scan.b.OpenDdScanException;
import com.caldalor.scan.b.QrCodeGenerator;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.next.R;
import com.elmelix.unite.comui.utils.ToastUtils;

public class ScanActivity extends Activity {
    private TextView mTvBarcode;
    private EditText mEtCount;
    private SurfaceView mSv;
    private ImageView mImage;
    private int count;
    /**
     * Changes only when the image is tapped; because it starts false, the first tap opens the red
     * scan and the second closes it.
     */
    private boolean isOpen = false;
    private FastScan mFastScan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan);
        mTvBarcode = (TextView) findViewById(R.id.barcode);
        mEtCount = (EditText) findViewById(R.id.tv_count);
        mSv = (SurfaceView) findViewById(R.id.surfaceView);
        mImage = (ImageView)findViewById(R.id.iv_qr);
        mImage.setImageBitmap(QrCodeGenerator.makeBarCode("test", 500, 160));
        // The listener uses mFastScan, which is assigned further down; taps arrive only after
        // onCreate returns, so the field is set by then.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOpen){
                    isOpen = true;
                    mFastScan.openRedScan();
                }else {
                    isOpen = false;
                    mFastScan.closeRedScan();
                }
            }
        });
        mFastScan = new FastScan(this, new IScanResult() {
            @Override
            public void onSuccess(String result) {
                // The count is never reset, so after three successful scans the field shows 3
                // until the activity is recreated.
                count++;
                mEtCount.setText("数量："+count);
                mTvBarcode.setText(result);
            }
            @Override
            public void onFailed() {

            }

            @Override
            public void surfaceCreated() {

            }

            @Override
            public void cameraFailed(Throwable e) {

            }
        });
        mFastScan.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mFastScan.onResume(mSv);
        } catch (OpenDdScanException e) {
            ToastUtils.showShort(this, "初始化东大扫描失败");
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFastScan.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFastScan.onDestory();
    }
}

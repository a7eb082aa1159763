package com.elmelix.unite.baseplugin.activity;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.caldalor.scan.b.DdScanLifyCycle;
import com.elmelix.unite.baseplugin.R;
import com.elmelix.unite.baseplugin.mvp.MvpPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanBaseActivityTest {

    /** A scan screen whose layout holds the preview surface and the light checkbox. */
    public static class LightScanActivity extends ScanBaseActivity<MvpPresenter> {
        @Override
        public MvpPresenter createPresenter() {
            return null;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_scan;
        }

        @Override
        protected void initData() {
            addContentView(getLayoutInflater().inflate(R.layout.include_ocr_layout, null),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void initBusiness() {
        }

        @Override
        public void handleResult(String waybillNo) {
        }
    }

    /** The screen opens and its scanner is handed the layout's preview surface. */
    @Test
    public void scanScreenOpensOnItsSurface() {
        LightScanActivity screen = Robolectric.buildActivity(LightScanActivity.class).setup().get();
        SurfaceView surface = screen.findViewById(R.id.surfaceView);
        assertTrue(shadowOf(surface).getFakeSurfaceHolder().getCallbacks().stream()
                .anyMatch(DdScanLifyCycle.class::isInstance));
    }
}

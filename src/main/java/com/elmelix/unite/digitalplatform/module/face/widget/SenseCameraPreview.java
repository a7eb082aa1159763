/*
 * Starts a SenseCamera on this view's full-size SurfaceView once a start has been requested and
 * the surface exists, in either order, since start and surfaceCreated both call startIfReady. Each
 * start attempt is made once and then the request is cleared. The conversion methods scale view
 * coordinates by frame size over view size, and swap the axes when the camera rotation is a
 * quarter turn.
 */
package com.elmelix.unite.digitalplatform.module.face.widget;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.elmelix.unite.digitalplatform.module.face.utils.SenseCamera;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

import java.io.IOException;

/**
 * 相机预览: 表面可用时启动 SenseCamera; 并把预览上的区域换算到相机原图坐标
 */
public class SenseCameraPreview extends FrameLayout {

    private final SurfaceView surfaceView;
    private boolean surfaceAvailable;
    /**
     * Keeps a start request made before the surface existed so surfaceCreated can finish it; a
     * recreated surface restarts nothing unless start is called again.
     */
    private boolean startRequested;
    private SenseCamera camera;

    public SenseCameraPreview(Context context) {
        this(context, null);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                startIfReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the flag changes here, so later start calls wait for the next
                // surfaceCreated.
                surfaceAvailable = false;
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start(SenseCamera camera) throws IOException {
        // A null argument acts as stop, and the stored camera stays set so release still reaches
        // it.
        if (camera == null) {
            stop();
            return;
        }
        this.camera = camera;
        startRequested = true;
        startIfReady();
    }

    private void startIfReady() {
        if (startRequested && surfaceAvailable && camera != null) {
            try {
                camera.start(surfaceView.getHolder());
            } catch (IOException | RuntimeException e) {
                // After a failure the request is still cleared below, so nothing retries until
                // start is called again.
                camera.release();
            }
            startRequested = false;
        }
    }

    public void stop() {
        // Clearing the request first keeps a pending start from firing when the surface appears
        // later.
        startRequested = false;
        if (camera != null) {
            camera.stop();
        }
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * 预览上的矩形换算到原图(未旋转的相机帧)坐标
     */
    public Rect convertViewRectToPicture(Rect rect) {
        float[] scale = scale();
        Rect picture = new Rect((int) (rect.left * scale[0]), (int) (rect.top * scale[1]),
                (int) (rect.right * scale[0]), (int) (rect.bottom * scale[1]));
        // Example with rotation 90: scaled rect (15, 30, 165, 330) becomes (30, 15, 330, 165).
        if (isPortraitRotation()) {
            return new Rect(picture.top, picture.left, picture.bottom, picture.right);
        }
        return picture;
    }

    /**
     * 预览上的圆(圆心和半径)换算到原图坐标
     */
    public BoundInfo convertBoundInfoToPicture(BoundInfo boundInfo) {
        float[] scale = scale();
        int x = (int) (boundInfo.getX() * scale[0]);
        int y = (int) (boundInfo.getY() * scale[1]);
        // The smaller factor keeps the circle inside the frame when the two axes scale
        // differently.
        int radius = (int) (boundInfo.getRadius() * Math.min(scale[0], scale[1]));
        return isPortraitRotation() ? new BoundInfo(y, x, radius) : new BoundInfo(x, y, radius);
    }

    private boolean isPortraitRotation() {
        // 90 and 270 leave a remainder and swap the axes; 0 and 180 do not.
        return camera != null && camera.getRotationDegrees() % 180 != 0;
    }

    private float[] scale() {
        int width = getWidth();
        int height = getHeight();
        // Before layout, or with no camera, the scale is identity, which also avoids dividing by
        // zero.
        if (camera == null || width == 0 || height == 0) {
            return new float[]{1f, 1f};
        }
        Size size = camera.getPreviewSize();
        // Example: preview 640x480 at rotation 90 on a 240x320 view gives 480/240 = 2 and 640/320
        // = 2.
        int pictureWidth = isPortraitRotation() ? size.getHeight() : size.getWidth();
        int pictureHeight = isPortraitRotation() ? size.getWidth() : size.getHeight();
        return new float[]{pictureWidth / (float) width, pictureHeight / (float) height};
    }
}

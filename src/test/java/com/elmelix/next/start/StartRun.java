package com.elmelix.next.start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewAnimator;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run by {@link StartRunner}, not by the test suite: the Application is booted by Robolectric from the manifest;
 * this opens the launcher as a device would and follows the activities started from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartRun.EmptyViewAnimator.class)
public class StartRun {

    /** Robolectric's ViewAnimator shadow divides by the child count; a device's shows nothing next when it has none. */
    @Implements(ViewAnimator.class)
    public static class EmptyViewAnimator extends ShadowViewAnimator {
        @Implementation
        @Override
        protected void showNext() {
            if (((ViewGroup) realView).getChildCount() > 0) {
                super.showNext();
            }
        }
    }

    @Test
    public void start() throws Exception {
        // React Native's native libraries are Android builds: as the host, SoLoader is put in its test mode
        SoLoader.setInTestMode();
        Intent intent = firstIntent();
        Activity shown = null;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> type;
            try {
                type = activityFor(intent);
            } catch (ClassNotFoundException e) {
                type = null;
            }
            if (type == null) {
                System.out.println("started (no such screen in the build): " + intent);
                break;
            }
            System.out.println("opening " + type.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shown = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (shown != null) {
            View root = shown.getWindow().getDecorView();
            System.out.println("screen: " + shown.getClass().getName());
            printTexts(root, "  ");
            saveScreen(root);
        }
    }

    private static Intent firstIntent() throws Exception {
        String name = System.getProperty("activity");
        Intent intent;
        if (name == null || name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        String extras = System.getProperty("extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityFor(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                return null;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        return (Class<? extends Activity>) Class.forName(component.getClassName());
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println(indent + "[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static void saveScreen(View root) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String path = System.getProperty("screen", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path + " (" + width + "x" + height + ")");
    }
}

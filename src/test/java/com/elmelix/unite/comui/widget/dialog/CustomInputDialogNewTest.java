/*
 * Drives the input dialog the way a courier would, with no real screen and no keyboard. Each case
 * builds the dialog, shows it, puts text into its field and then either presses the positive
 * button or edits the field directly. It then checks what reached the listener, the latest toast
 * or the field's text. Presses go through enterAndConfirm, which idles the main looper so that
 * anything posted by the click has run before the assertions.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Activity;
import android.widget.Button;

import com.elmelix.unite.comui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The waybill input dialog checks the number before handing it on; plain input goes straight through. */
@RunWith(RobolectricTestRunner.class)
public class CustomInputDialogNewTest {
    private Activity activity;
    /**
     * Collects every content the positive button hands on. A refused input leaves it empty.
     */
    private final List<String> entered = new ArrayList<>();
    private final CustomInputDialogNew.OnClickListener listener = new CustomInputDialogNew.OnClickListener() {
        @Override
        public void onClick(CustomInputDialogNew dialog, String content) {
            entered.add(content);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Text is set by the test after the dialog opens, so setShowInputMethod(false) keeps the soft
     * keyboard out of it.
     */
    private void enterAndConfirm(String inputType, String text) {
        CustomInputDialogNew dialog = new CustomInputDialogNew.Builder(activity)
                .setTitle("输入运单号")
                .setInputType(inputType)
                .setShowInputMethod(false)
                .setPositiveButton("确定", listener)
                .create();
        // The dialog is shown before the text is set and the button is looked up, so both calls
        // work on the displayed views.
        dialog.show();
        dialog.setInputMessage(text);
        ((Button) dialog.findViewById(R.id.positiveButton)).performClick();
        // Runs whatever the click posted to the main thread, such as the toast or the listener
        // call, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void invalidWaybillIsRefusedWithAToast() {
        enterAndConfirm(CustomInputDialogNew.TYPE_INPUT_WAYBILL_NO, "12345");

        // A five-digit number is refused as a waybill: the listener never runs and the dialog
        // shows its invalid-waybill string as a toast instead.
        assertTrue(entered.isEmpty());
        assertEquals(activity.getString(R.string.comui_invalidate_waybill), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plainInputReachesTheListener() {
        enterAndConfirm(CustomInputDialogNew.TYPE_INPUT_NORMAL, "A12 34");

        // The space in "A12 34" does not reach the listener, which gets "A1234".
        assertEquals("A1234", entered.get(0));
    }

    @Test
    public void chineseTypedInsideTheTextIsDroppedAndTheRestKept() {
        CustomInputDialogNew dialog = new CustomInputDialogNew.Builder(activity)
                .setInputType(CustomInputDialogNew.TYPE_INPUT_NORMAL)
                .setShowInputMethod(false)
                .disableInputChinese()
                .create();
        dialog.show();
        dialog.setInputMessage("AB");
        // The character goes in between the two letters, the way typing in mid-text would put it,
        // and the filter from disableInputChinese leaves "AB".
        dialog.getEditText().getText().insert(1, "中");

        assertEquals("AB", dialog.getEditText().getText().toString());
    }
}

/*
 * Dialog that inflates its layout on creation and wires both buttons to close it and then report
 * the click to one optional listener. It exposes setters that write straight into the bound views.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

/**
 * General notice popup: a title, a message, an OK button and an optional "check details" button.
 * The views are bound in onCreate, so call the setters after show().
 */
public class NotifyGeneralDialog extends Dialog {
    private TextView dialogTitle;
    private TextView textContent;
    private Button btnOk;
    private Button btnCheckDetails;
    private DialogButtonClick buttonClick;

    public NotifyGeneralDialog(Context context) {
        // Uses the app's dialog style rather than the platform default.
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notify_general);
        dialogTitle = (TextView) findViewById(R.id.dialogTitle);
        textContent = (TextView) findViewById(R.id.dialogMessage);
        btnOk = (Button) findViewById(R.id.dialog_ok);
        btnCheckDetails = (Button) findViewById(R.id.dialog_check_details);
        // Touching outside the window does not close it, so the user must press a button or the
        // back key.
        setCanceledOnTouchOutside(false);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so a callback that opens another dialog or
                // screen finds this one already closing. With no listener, the button only closes
                // the dialog.
                dismiss();
                if (buttonClick != null) {
                    buttonClick.buttonOkClick();
                }
            }
        });
        btnCheckDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (buttonClick != null) {
                    buttonClick.buttonCheckDetails();
                }
            }
        });
    }

    public void setDialogTitle(String title) {
        dialogTitle.setText(title);
    }

    public void setDialogMsg(String message) {
        textContent.setText(message);
    }

    /**
     * The button is hidden until this is called with View.VISIBLE.
     */
    public void setCheckDetailsVisibility(int visibility) {
        btnCheckDetails.setVisibility(visibility);
    }

    /**
     * The listener is read at click time, so it can be set before or after show. Passing null
     * leaves both buttons only closing the dialog.
     */
    public void setDialogOnClickListener(DialogButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    public interface DialogButtonClick {
        void buttonOkClick();

        void buttonCheckDetails();
    }
}

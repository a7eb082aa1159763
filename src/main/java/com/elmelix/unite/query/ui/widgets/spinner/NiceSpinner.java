/*
 * Turns a text view into a tap-to-open picker: lifting a finger on it toggles a modal
 * ListPopupWindow of the adapter's items, and clicking a row copies that item's text into the
 * view, closes the popup and forwards the row to the selection listener.
 */
package com.elmelix.unite.query.ui.widgets.spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A text view that opens a drop-down list of its adapter's items when tapped. Picking an item shows it as the
 * text and reports it to the OnItemSelectedListener.
 */
public class NiceSpinner extends AppCompatTextView {

    private final ListPopupWindow popupWindow;
    private ListAdapter adapter;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private final boolean isArrowHidden = false;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // String.valueOf renders any item type and gives "null" for a null item; the
                // listener runs after dismiss, so it sees the popup already closed.
                setText(String.valueOf(adapter.getItem(position)));
                popupWindow.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        popupWindow.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Always false, since the field is final and never changes.
     */
    public boolean isArrowHidden() {
        return isArrowHidden;
    }

    public void showDropDown() {
        // Does nothing before an adapter is set or while the view is detached, since the popup
        // needs an anchor with a window token.
        if (adapter == null || getWindowToken() == null) {
            return;
        }
        popupWindow.setAnchorView(this);
        popupWindow.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up of an enabled view toggles; the event still goes to super so click
        // handling and pressed state keep working.
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                showDropDown();
            }
        }
        return super.onTouchEvent(event);
    }
}

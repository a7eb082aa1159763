/*
 * Drives a toolbar with two dropdown lists: each PopupWindow holds an inflated LinearLayout whose
 * odd-indexed children are the clickable options. Picking an option reports its zero-based
 * position to the registered OnOrderToolBarClick and copies its text into the matching label.
 * Toggle buttons open or close each popup and swap the down and up arrow icons. Opening highlights
 * the option whose text equals the current label, and the dismiss listeners restore the arrows and
 * turn everything grey. The left popup opens from its own button or from the resident order
 * button, and the latter also hides or shows one option according to isResident, while
 * dispatchTouchEvent lets the host close whichever popup is open.
 */
package com.elmelix.thirdtaskplatform.widget;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.R.ViewIds;

public class OrderToolBar {
    /**
     * Anchor under which both popups drop when they are opened from the resident filter and
     * resident order buttons.
     */
    private final LinearLayout mLLResidentTaskBar;
    /**
     * Read at click time, so it may be set after construction; while null, option clicks still
     * update the label and close the popup.
     */
    private OnOrderToolBarClick onOrderToolBarClick;
    /**
     * Zero-based option position, counted as in the click loops, that the resident order button
     * hides or shows; 1 means child index 3.
     */
    private int mHidePos = 1;
    private PopupWindow mLeftpopupWindow;
    private PopupWindow mRightPopupWindow;
    private TextView mLeftTv;
    private TextView mRightTv;
    private LinearLayout mRightPopButton;
    private ImageView mLeftDownArrow;
    private ImageView mLeftUpArrow;
    private ImageView mRightDownArrow;
    private ImageView mRightUpArrow;
    private ImageButton mIvResidentFilter;
    private ImageButton mIvResidentOrder;
    /**
     * Decides whether mIvResidentOrder hides (true) or shows (false) the option at mHidePos, so
     * set it before that button is tapped.
     */
    private boolean isResident = false;
    /**
     * Kept as a field so hideLeftOption and showLeftOption can walk the same children after
     * construction.
     */
    private final LinearLayout mLeftPopView;

    public OrderToolBar(final Fragment fragment, View view) {

        final LinearLayout leftPopButton = (LinearLayout) view.findViewById(ViewIds.left_pop_button);
        mLeftDownArrow = (ImageView) view.findViewById(ViewIds.left_down_arrow);
        mLeftUpArrow = (ImageView) view.findViewById(ViewIds.left_up_arrow);
        mLeftTv = (TextView) view.findViewById(ViewIds.left_tv);

        mRightPopButton = (LinearLayout) view.findViewById(ViewIds.right_pop_button);
        mRightDownArrow = (ImageView) view.findViewById(ViewIds.right_down_arrow);
        mRightUpArrow = (ImageView) view.findViewById(ViewIds.right_up_arrow);
        mRightTv = (TextView) view.findViewById(ViewIds.right_tv);

        mIvResidentFilter = (ImageButton) view.findViewById(ViewIds.iv_resident_filter);
        mIvResidentOrder = (ImageButton) view.findViewById(ViewIds.iv_resident_order);
        mLLResidentTaskBar = (LinearLayout) view.findViewById(ViewIds.ll_resident_task_bar);

        // Inflated without a parent, so the popup window's MATCH_PARENT width and WRAP_CONTENT
        // height decide its size.
        mLeftPopView = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.pop_left_order_key_layout, null);
        mLeftpopupWindow = new PopupWindow(mLeftPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLeftpopupWindow.setOutsideTouchable(true);

        // Options sit at odd child indices (separators in between)
        int leftOptionCount = mLeftPopView.getChildCount();
        // Counts the options seen so far; position = i - count maps child 1 to 0, child 3 to 1 and
        // child 5 to 2, that is (i - 1) / 2.
        int leftChildIndex = 0;
        for (int i = 0; i < leftOptionCount; i++) {
            if (i % 2 == 1) {
                View option = mLeftPopView.getChildAt(i);
                leftChildIndex++;
                // Captured once per option, so each listener reports a fixed index.
                final int position = i - leftChildIndex;
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An option that is not a TextView only closes the popup; it neither
                        // notifies the listener nor changes the label.
                        if (v instanceof TextView) {
                            if (onOrderToolBarClick != null)
                                onOrderToolBarClick.onLeftListClick(position);
                            CharSequence text = ((TextView) v).getText();
                            mLeftTv.setText(text);
                        }
                        // Dismissing fires the dismiss listener below, which resets the arrows and
                        // colours.
                        mLeftpopupWindow.dismiss();
                    }
                });
            }
        }

        leftPopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLeftpopupWindow.isShowing()) {
                    mLeftDownArrow.setVisibility(View.GONE);
                    mLeftUpArrow.setVisibility(View.VISIBLE);
                    mLeftpopupWindow.showAsDropDown(leftPopButton);
                    // Runs after showing and matches on the label's current text, so only an
                    // option whose text equals it gets the accent colour.
                    selectHightLight(mLeftPopView, mLeftTv);
                } else {
                    mLeftDownArrow.setVisibility(View.VISIBLE);
                    mLeftUpArrow.setVisibility(View.GONE);
                    mLeftpopupWindow.dismiss();
                }
            }
        });

        // Runs on every dismissal, whether from an option, a toggle button or dispatchTouchEvent,
        // so the arrows and grey colours end the same however the popup closed.
        mLeftpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLeftDownArrow.setVisibility(View.VISIBLE);
                mLeftUpArrow.setVisibility(View.GONE);
                selectUnHightLight(mLeftPopView, mLeftTv);
            }
        });

        final LinearLayout rightPopView = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.pop_right_order_key_layout, null);
        mRightPopupWindow = new PopupWindow(rightPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRightPopupWindow.setOutsideTouchable(true);
        int rightOptionCount = rightPopView.getChildCount();
        int rightChildIndex = 0;
        // Uses the same odd-index mapping as the left loop; its positions go to onRightListClick.
        for (int i = 0; i < rightOptionCount; i++) {
            if (i % 2 == 1) {
                View option = rightPopView.getChildAt(i);
                rightChildIndex++;
                final int position = i - rightChildIndex;
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (v instanceof TextView) {
                            if (onOrderToolBarClick != null)
                                onOrderToolBarClick.onRightListClick(position);
                            CharSequence text = ((TextView) v).getText();
                            mRightTv.setText(text);
                        }
                        mRightPopupWindow.dismiss();
                    }
                });
            }
        }

        // Toggles the same right popup as mRightPopButton but anchors it under the resident bar.
        mIvResidentFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRightPopupWindow.isShowing()) {
                    mRightDownArrow.setVisibility(View.GONE);
                    mRightUpArrow.setVisibility(View.VISIBLE);
                    mRightPopupWindow.showAsDropDown(mLLResidentTaskBar);
                    selectHightLight(rightPopView, mRightTv);
                } else {
                    mRightDownArrow.setVisibility(View.GONE);
                    mRightUpArrow.setVisibility(View.VISIBLE);
                    mRightPopupWindow.dismiss();
                }
            }
        });

        // Opens the left popup under the resident bar and also adjusts one option's visibility.
        mIvResidentOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLeftpopupWindow.isShowing()) {
                    mLeftDownArrow.setVisibility(View.GONE);
                    mLeftUpArrow.setVisibility(View.VISIBLE);
                    mLeftpopupWindow.showAsDropDown(mLLResidentTaskBar);
                    selectHightLight(mLeftPopView, mLeftTv);
                    // The visibility set here lasts after dismissal, so opening from leftPopButton
                    // shows whatever state this branch last left.
                    if (isResident) {
                        hideLeftOption(mHidePos);
                    } else {
                        showLeftOption(mHidePos);
                    }
                } else {
                    mLeftDownArrow.setVisibility(View.VISIBLE);
                    mLeftUpArrow.setVisibility(View.GONE);
                    mLeftpopupWindow.dismiss();
                }
            }
        });
        mRightPopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRightPopupWindow.isShowing()) {
                    mRightDownArrow.setVisibility(View.GONE);
                    mRightUpArrow.setVisibility(View.VISIBLE);
                    mRightPopupWindow.showAsDropDown(mRightPopButton);
                    selectHightLight(rightPopView, mRightTv);
                } else {
                    mRightDownArrow.setVisibility(View.GONE);
                    mRightUpArrow.setVisibility(View.VISIBLE);
                    mRightPopupWindow.dismiss();
                }
            }
        });
        mRightPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mRightDownArrow.setVisibility(View.VISIBLE);
                mRightUpArrow.setVisibility(View.GONE);
                selectUnHightLight(rightPopView, mRightTv);
            }
        });
    }

    /**
     * Uses the same odd-child position mapping as the click listeners; a pos with no matching
     * option changes nothing, and even-index children are never touched.
     */
    public void hideLeftOption(int pos) {
        int leftOptionCount = mLeftPopView.getChildCount();
        int leftChildIndex = 0;
        for (int i = 0; i < leftOptionCount; i++) {
            if (i % 2 == 1) {
                View view = mLeftPopView.getChildAt(i);
                leftChildIndex++;
                if (pos == i - leftChildIndex) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Undoes hideLeftOption for the same position mapping; calling it on an option that is already
     * visible has no effect.
     */
    public void showLeftOption(int pos) {
        int leftOptionCount = mLeftPopView.getChildCount();
        int leftChildIndex = 0;
        for (int i = 0; i < leftOptionCount; i++) {
            if (i % 2 == 1) {
                View view = mLeftPopView.getChildAt(i);
                leftChildIndex++;
                if (pos == i - leftChildIndex) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setOnOrderToolBarClick(OnOrderToolBarClick onOrderToolBarClick) {
        this.onOrderToolBarClick = onOrderToolBarClick;
    }

    /**
     * Greys the label and every odd-index TextView child, which clears any accent colour set by
     * selectHightLight.
     */
    private void selectUnHightLight(LinearLayout layout, TextView textView) {
        textView.setTextColor(Color.rgb(153, 153, 153));
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (i % 2 == 1) {
                View child = layout.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(Color.rgb(153, 153, 153));
                }
            }
        }
    }

    /**
     * Compares each odd-index TextView's text with the label using equals; the label turns
     * accent-coloured only when some option matches, and options that do not match keep their
     * current colour.
     */
    private void selectHightLight(LinearLayout layout, TextView textView) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (i % 2 == 1) {
                View child = layout.getChildAt(i);
                if (child instanceof TextView) {
                    CharSequence text = textView.getText();
                    if (text.equals(((TextView) child).getText())) {
                        ((TextView) child).setTextColor(Color.rgb(177, 111, 83));
                        textView.setTextColor(Color.rgb(177, 111, 83));
                    }
                }
            }
        }
    }

    /**
     * Closes at most one popup per call, left before right, and returns true so the caller can
     * treat the touch as consumed; it returns false when neither popup is showing.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mLeftpopupWindow != null && mLeftpopupWindow.isShowing()) {
            mLeftpopupWindow.dismiss();
            return true;
        }
        if (mRightPopupWindow != null && mRightPopupWindow.isShowing()) {
            mRightPopupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Positions are zero-based option indices, derived from the odd-child mapping.
     */
    public interface OnOrderToolBarClick {
        void onLeftListClick(int pos);

        void onRightListClick(int pos);
    }

    public boolean isResident() {
        return isResident;
    }

    public void setResident(boolean resident) {
        isResident = resident;
    }
}

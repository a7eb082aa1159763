/*
 * Builds a single-choice list dialog. The Builder collects a title, up to two buttons, a list of
 * items and an item callback. create() then inflates the layout, wires the buttons and fills a
 * RecyclerView through a SingleSelectAdapter. The title, button texts and button listeners live in
 * fields inherited from BaseDialogNew.Builder. setData and setItemClickListener only store
 * references, so they must be called before create() to have any effect on the dialog it returns.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.adapter.SingleSelectAdapter;
import com.elmelix.unite.comui.bean.BaseSelectBean;
import com.elmelix.unite.comui.widget.layout.FullyLinearLayout;

import java.util.List;

public class SingleSelectDialog<T extends BaseSelectBean> extends BaseDialogNew {
    public SingleSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Generic over the item type so that setData and the adapter share T. Each override below
     * calls the parent setter and casts the result back to this Builder, so a call chain keeps
     * access to setData and setItemClickListener.
     */
    public static class Builder<T extends BaseSelectBean> extends BaseDialogNew.Builder {

        private RecyclerView mRvSingleSelect;
        private List<T> mData;
        private SingleSelectAdapter.OnItemClickListener mItemClickListener;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Stores the list reference as given; create() hands this same list to the adapter without
         * copying it here.
         */
        public Builder setData(List<T> data) {
            this.mData = data;
            return this;
        }

        /**
         * Stored here, then called from the adapter callback built in create(), with the dialog
         * itself passed in place of the adapter's own dialog argument.
         */
        public Builder setItemClickListener(SingleSelectAdapter.OnItemClickListener itemClickListener) {
            this.mItemClickListener = itemClickListener;
            return this;
        }

        @Override
        public Builder setTitle(int title) {
            return (Builder) super.setTitle(title);
        }

        @Override
        public Builder setTitle(String title) {
            return (Builder) super.setTitle(title);
        }

        @Override
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            return (Builder) super.setPositiveButton(positiveButtonText, listener);
        }

        @Override
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            return (Builder) super.setPositiveButton(positiveButtonText, listener);
        }

        @Override
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            return (Builder) super.setNegativeButton(negativeButtonText, listener);
        }

        @Override
        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            return (Builder) super.setNegativeButton(negativeButtonText, listener);
        }

        @Override
        public SingleSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Every dialog built by this Builder uses the R.style.Dialog theme; the caller cannot
            // choose another one here.
            final SingleSelectDialog dialog = new SingleSelectDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_comm_single_select, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView)layout.findViewById(R.id.title)).setText(title);
            // set the positive button
            Button btnPositive = (Button) layout.findViewById(R.id.positiveButton);
            // A null text hides the button. When there is text but no listener, a tap just
            // dismisses the dialog.
            if (positiveButtonText != null) {
                btnPositive.setText(positiveButtonText);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                btnPositive.setVisibility(View.GONE);
            }

            // set the negative button
            Button btnNegative = (Button) layout.findViewById(R.id.negativeButton);
            // Same rule as the positive button: the button is GONE when its text is null, and a
            // tap dismisses the dialog when no listener is set.
            if (negativeButtonText != null) {
                btnNegative.setText(negativeButtonText);
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                btnNegative.setVisibility(View.GONE);
            }
            mRvSingleSelect = (RecyclerView) layout.findViewById(R.id.rv_single_select);
            // The list gets a FullyLinearLayout as its layout manager before the adapter is
            // attached.
            FullyLinearLayout fullyLinearLayout = new FullyLinearLayout(context);
            mRvSingleSelect.setLayoutManager(fullyLinearLayout);

            SingleSelectAdapter<T> adapter = new SingleSelectAdapter<>(context);
            // Wraps the caller's listener so it receives this dialog and the tapped position. When
            // no listener was set, item taps do nothing here.
            adapter.setItemClickListener(new SingleSelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(DialogInterface dialogInterface, int pos) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(dialog, pos);
                    }
                }
            });
            // mData is read at create() time, so a setData call made after create() does not reach
            // this adapter.
            adapter.setData(mData);

            mRvSingleSelect.setAdapter(adapter);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

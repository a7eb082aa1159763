/*
 * Wraps one inflated card view: the constructor finds its icon, title and content views, fills
 * them once from a CardInfo, and keeps only the content view for later text changes through
 * setContent.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.showcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

public class ViewHolder {
    public View getView() {
        return view;
    }

    private View view;
    private TextView contentView;

    public ViewHolder(View view, CardInfo cardInfo) {
        this.view = view;

        // The inflated layout must contain these ids with these view types, or the casts or the
        // set calls below fail.
        ImageView iconView = (ImageView) view.findViewById(R.id.show_card_icon);
        TextView titleView = (TextView) view.findViewById(R.id.show_card_title);
        contentView = (TextView) view.findViewById(R.id.show_card_content);

        iconView.setImageResource(cardInfo.mIcon);
        titleView.setText(cardInfo.mTitle);
        contentView.setText(cardInfo.mContent);
    }

    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /**
     * Plain mutable card data; ShowCardManager changes mEnable and mContent in place.
     */
    public static class CardInfo {
        public int mIcon;
        public String mTitle;
        public boolean mEnable = false;
        public String mContent;

        public CardInfo(String title, int icon, boolean enable, String content) {
            mIcon = icon;
            mTitle = title;
            mEnable = enable;
            mContent = content;
        }
    }
}

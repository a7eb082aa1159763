/*
 * Builds and refreshes a row of up to three tappable info cards inside the given LinearLayout. The
 * setters change each card's CardInfo and set or clear its bit in mCacheStatus; update() then
 * compares that pending mask with mStatus, the mask the row was last built from, and either
 * rewrites only the text of existing card views or rebuilds the whole row. A tap reads the name
 * tag on the card view and starts a page chosen by that tag. Setter changes reach the screen only
 * after update() is called.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.showcard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ShowCardManager implements View.OnClickListener {
    /**
     * These names serve as view tags and viewMap keys, and onClick switches on the same strings.
     */
    public static final String DETERRENT_LINE_NAME = "DETERRENT_LINE";
    public static final String HISTORY_PERFORMANCE_NAME = "HISTORY_PERFORMANCE";
    public static final String CO_WORKER_NAME = "CO_WORKER";

    /**
     * Bit flags combined in the two masks; each card has its own bit, so a mask of 5 means
     * deterrent line plus co-worker.
     */
    public static final int DEFALUT = 0;
    public static final int DETERRENT_LINE = 1;
    public static final int HISTORY_PERFORMANCE = 2;
    public static final int CO_WORKER = 4;

    /**
     * Holders from the last rebuild, keyed by card name; refreshView finds the views to update
     * here.
     */
    private HashMap<String, ViewHolder> viewMap = new HashMap<>();
    private WeakReference<Context> mWeakReference;
    private LinearLayout mLinearLayout;

    /**
     * Public and mutable: the setters change mEnable and mContent in place, and ViewHolder reads
     * them when a card view is built.
     */
    public ViewHolder.CardInfo deterrentlineCard;
    public ViewHolder.CardInfo historyperformanceCard;
    public ViewHolder.CardInfo coworkerCard;

    /**
     * mStatus is the mask the row currently shows; mCacheStatus is the mask requested by the
     * setters since then.
     */
    private int mStatus = DEFALUT;
    private int mCacheStatus = DEFALUT;

    public ShowCardManager(Context context, LinearLayout linearLayout) {
        this.mWeakReference = new WeakReference<>(context);
        this.mLinearLayout = linearLayout;

        deterrentlineCard = new ViewHolder.CardInfo("警戒线",
                R.mipmap.deterrent_line, false, "触发次数 0");
        historyperformanceCard = new ViewHolder.CardInfo("昨日表现",
                R.mipmap.history_performance, false, "待改善 0");
        coworkerCard = new ViewHolder.CardInfo("伙伴完成",
                R.mipmap.co_woker, false, "收: 0/派: 0");
    }

    /**
     * Only the CO_WORKER bit of flag counts: flag 6 enables the card, flag 3 disables it; the text
     * is left as it was.
     */
    public void enableCoWorkerInfo(int flag) {
        if ((flag & CO_WORKER) > 0) {
            coworkerCard.mEnable = true;

            mCacheStatus |= CO_WORKER;
        } else {
            coworkerCard.mEnable = false;

            mCacheStatus &= ~ CO_WORKER;
        }
    }

    /**
     * Changes only the text; whether the card shows depends on enableCoWorkerInfo.
     */
    public void setCoWorkerInfo(int collectNum, int sentNum) {
        coworkerCard.mContent = "收: " + collectNum + "/派: " + sentNum;
    }

    public void setDeterrentLineTips(int num) {
        // A count of zero or less hides the card but keeps its old text; a positive count sets the
        // text and shows the card.
        if (num > 0) {
            deterrentlineCard.mContent = "触发次数 " + num;
            deterrentlineCard.mEnable = true;

            mCacheStatus |= DETERRENT_LINE;
        } else {
            deterrentlineCard.mEnable = false;

            mCacheStatus &= ~DETERRENT_LINE;
        }
    }

    public void setHistoryPerformanceTips(int num) {
        if (num > 0) {
            historyperformanceCard.mContent = "待改善 " + num;
            historyperformanceCard.mEnable = true;

            mCacheStatus |= HISTORY_PERFORMANCE;
        } else {
            historyperformanceCard.mEnable = false;

            mCacheStatus &= ~ HISTORY_PERFORMANCE;
        }
    }

    /**
     * An unchanged mask means the same cards exist, so new text is enough; any change in which
     * cards are on needs a rebuild, since layout and margins depend on the card count.
     */
    public void update() {
        if (mStatus == mCacheStatus) {
            // 仅更新简化态信息
            mStatus = mCacheStatus;
            refreshView();
        } else {
            // 全部更新
            mStatus = mCacheStatus;
            Context context = mWeakReference.get();
            updateView(context);
        }
    }

    /**
     * Only enabled cards that have a holder from the last rebuild receive new text.
     */
    private void refreshView() {
        ViewHolder holder;
        if (deterrentlineCard.mEnable) {
            holder = viewMap.get(DETERRENT_LINE_NAME);
            if (holder != null) {
                holder.setContent(deterrentlineCard.mContent);
            }
        }

        if (historyperformanceCard.mEnable) {
            holder = viewMap.get(HISTORY_PERFORMANCE_NAME);
            if (holder != null) {
                holder.setContent(historyperformanceCard.mContent);
            }
        }

        if (coworkerCard.mEnable) {
            holder = viewMap.get(CO_WORKER_NAME);
            if (holder != null) {
                holder.setContent(coworkerCard.mContent);
            }
        }
    }

    private void updateView(Context context) {
        View view;
        ViewHolder holder;
        // Mask 7 gives 3 cards; mask 0 gives 0, so the row is emptied and hidden before viewMap is
        // touched.
        int showCardNum = checkCardNum(mStatus);
        mLinearLayout.removeAllViews();
        if (showCardNum == 0) {
            mLinearLayout.setVisibility(View.GONE);
            return;
        }

        viewMap.clear();
        if ((mStatus & DETERRENT_LINE) > 0) {
            // Several cards use item_card_info_type_two, a single card uses
            // item_card_info_type_one.
            view = View.inflate(context,
                    showCardNum > 1 ? R.layout.item_card_info_type_two : R.layout.item_card_info_type_one
                    , null);
            // The tag is what onClick uses to tell which card was tapped.
            view.setTag(DETERRENT_LINE_NAME);
            view.setOnClickListener(this);
            holder = new ViewHolder(view, deterrentlineCard);
            viewMap.put(DETERRENT_LINE_NAME, holder);
        }

        if ((mStatus & HISTORY_PERFORMANCE) > 0) {
            view = View.inflate(context,
                    showCardNum > 1 ? R.layout.item_card_info_type_two : R.layout.item_card_info_type_one
                    , null);
            view.setTag(HISTORY_PERFORMANCE_NAME);
            view.setOnClickListener(this);
            holder = new ViewHolder(view, historyperformanceCard);
            viewMap.put(HISTORY_PERFORMANCE_NAME, holder);
        }

        if ((mStatus & CO_WORKER) > 0) {
            view = View.inflate(context,
                    showCardNum > 1 ? R.layout.item_card_info_type_two : R.layout.item_card_info_type_one
                    , null);
            view.setTag(CO_WORKER_NAME);
            view.setOnClickListener(this);
            holder = new ViewHolder(view, coworkerCard);
            viewMap.put(CO_WORKER_NAME, holder);
        }

        int height = (int) context.getResources().getDimension(R.dimen.y285);
        int leftMargin = (int) context.getResources().getDimension(R.dimen.x15);
        int rightMargin = (int) context.getResources().getDimension(R.dimen.x15);

        int index = 0;
        // Cards are added to the row in viewMap's iteration order.
        for (Map.Entry<String, ViewHolder> entry : viewMap.entrySet()) {
            view = entry.getValue().getView();

            // Width 0 with weight 1 splits the row width evenly among the cards.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,height,1);

            // Outer edges get x36 and inner gaps x15 per side; with 3 cards: first 36/15, middle
            // 15/15, last 15/36. A single card gets x36 on both sides.
            if (showCardNum != 1) {
                lp.leftMargin = leftMargin;
                lp.rightMargin = rightMargin;
                if (index == 0) {
                    lp.leftMargin = (int) context.getResources().getDimension(R.dimen.x36);
                    lp.rightMargin = (int) context.getResources().getDimension(R.dimen.x15);
                }
                if (index == viewMap.size() - 1) {
                    lp.leftMargin = (int) context.getResources().getDimension(R.dimen.x15);
                    lp.rightMargin = (int) context.getResources().getDimension(R.dimen.x36);
                }
            } else {
                lp.leftMargin = (int) context.getResources().getDimension(R.dimen.x36);
                lp.rightMargin = (int) context.getResources().getDimension(R.dimen.x36);
            }

            mLinearLayout.addView(view, lp);

            index++;
        }

        mLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Any tag other than the three names returns without starting anything.
        String key = (String) view.getTag();
        Bundle bundle = new Bundle();
        switch (key) {
            case DETERRENT_LINE_NAME:
                bundle.putString("routeName","CordonPage");
                break;
            case HISTORY_PERFORMANCE_NAME:
                bundle.putString("routeName","YesterdayIndicatorPage");
                break;
            case CO_WORKER_NAME:
                bundle.putString("routeName","PartnerPickupList");
                break;
            default:
                return;
        }
        // Opens the page under the fixed start action and passes the route name in the bundle.
        SfMicroAppStarter.buildPD(mWeakReference.get())
                .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                .setBundle(bundle)
                .startApp();
    }

    /**
     * Counts the card bits set in showCard; bits other than 1, 2 and 4 are ignored, so 7 gives 3
     * and 8 gives 0.
     */
    private int checkCardNum(int showCard) {
        int cardNum = 0;

        if ((showCard & DETERRENT_LINE) > 0) {
            cardNum ++;
        }

        if ((showCard & HISTORY_PERFORMANCE) > 0) {
            cardNum ++;
        }

        if ((showCard & CO_WORKER) > 0) {
            cardNum ++;
        }

        return cardNum;
    }
}

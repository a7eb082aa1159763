package com.elmelix.unite.feedback.adapter;

import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.R;

/**
 * Binds feedback entries. The row click listener is supplied at construction and registered once.
 */
public class AnswerListAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> 
{

    public AnswerListAdapter(OnItemClickListener itemClickListener)
    {
        super(R.layout.adapter_answer_list);
        this.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackBean item)
    {
    	boolean isEmpty = StringUtils.isEmpty(item.getTitle());
        if(!isEmpty){
        	String comTitle = item.getTitle();
        	// Text before the first comma holds a prefix ending in 】, and the part after that
        	// prefix is the title. For example, "【A】B,C,D" gives the title "B" and the subtitle
        	// "C,D".
        	String[] commaParts = comTitle.trim().split(",");
            String[] titleParts = commaParts[0].trim().split("】");
            helper.setText(R.id.text_title, titleParts[1]);
    		boolean hasSubTitle = commaParts.length > 1;
    		helper.getView(R.id.text_feed_sub_title).setVisibility(hasSubTitle ? View.VISIBLE : View.GONE);
    		if(hasSubTitle){
    			// Everything after the first comma becomes the subtitle, including any further
    			// commas.
    			comTitle = comTitle.substring(commaParts[0].length() + 1);
    			helper.setText(R.id.text_feed_sub_title, comTitle);
    		}    		
    	}else{
    		helper.setText(R.id.text_title, mContext.getString(R.string.other_problem));
    		helper.getView(R.id.text_feed_sub_title).setVisibility(View.GONE);
    	}	    
    	helper.setText(R.id.text_content, item.getTaskContent());
        boolean isEmptyAnswer = StringUtils.isEmpty(item.getProcessContent());
        if(!isEmptyAnswer){
            // The hint is formatted with an empty argument. The answer is converted from HTML and
            // joined as plain text, so the markup is dropped.
            String feeddbackAnswer = mContext.getString(R.string.feedback_hint_answer_shot, "");
            helper.setText(R.id.text_answer, feeddbackAnswer + Html.fromHtml(item.getProcessContent()));     
    	}else{
    		helper.setText(R.id.text_answer, mContext.getString(R.string.feedback_hint_noanswer));
    	}
        // Items without a task sequence number never show the unread marker and always use
        // comm_color5. Otherwise the read flag chooses both the marker and the colours.
        if(StringUtils.isEmpty(item.getTaskSeqNumber())){
        	helper.getView(R.id.image_unread).setVisibility(View.GONE);  
            helper.setTextColor(R.id.text_title, mContext.getResources().getColor(R.color.comm_color5));
            helper.setTextColor(R.id.text_content, mContext.getResources().getColor(R.color.comm_color5));
        }else{
        	helper.getView(R.id.image_unread).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
            helper.setTextColor(R.id.text_title, mContext.getResources().getColor(item.isRead()? R.color.comm_color6 : R.color.comm_color5));
            helper.setTextColor(R.id.text_content, mContext.getResources().getColor(item.isRead()? R.color.comm_color6 : R.color.comm_color5));
        }
        
    }

}

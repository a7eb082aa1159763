/*
 * Shows question groups and their child items as one flat, two-level expandable list in a
 * RecyclerView. getItemCount and getItem walk the group list in the same order. Each group counts
 * as one row, and each of its children counts as a further row only while the group is expanded,
 * so an adapter position maps to exactly one group or child object. getItemViewType uses that
 * mapping to pick the header or child layout, and onBindViewHolder fills the holder. Each bound
 * view stores its holder as a tag and uses this adapter as its click listener, so onClick can
 * expand or collapse a group, or report a leaf group or a child to the OnItemClickListener.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.ProblemChildItemBean;
import com.elmelix.unite.feedback.model.ProblemGroupItemBean;

import java.util.List;

/**
 * 相关问题适配器
 */
public class RelatedQuestionsAdapter extends BaseRecyclerViewAdapter<ProblemGroupItemBean> implements View.OnClickListener {

    /**
     * Returned by getItemViewType for group rows and checked in onCreateViewHolder; any other
     * value reaching onCreateViewHolder throws IllegalArgumentException.
     */
    public static final int GROUP_TYPE = 0;//组条目类型
    public static final int CHILD_TYPE = 1;//子条目类型

    /**
     * Receives clicks on children and on groups that have no children; while it is null those
     * clicks do nothing, but expand and collapse still work.
     */
    public OnItemClickListener mItemClickListener;

    public RelatedQuestionsAdapter(Context context){
        super(context);
    }

    /*
        视图创建与绑定
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType; inflating with attachToRoot false leaves attaching
        // the row view to RecyclerView.
        RecyclerView.ViewHolder viewHolder;

        if(viewType == GROUP_TYPE){
            View view = mInflater.inflate(R.layout.adapter_uc_problem_header, viewGroup, false);
            viewHolder = new GroupViewHolder(view);
        }else if(viewType == CHILD_TYPE){
            View view = mInflater.inflate(R.layout.adapter_uc_problem_child,viewGroup,false);
            viewHolder = new ChildViewHolder(view);
        }else{
            throw new IllegalArgumentException("Unknown view type: " + viewType);
        }

        return viewHolder;

    }

    /**
     * 计算条目个数
     * @return
     */
    @Override
    public int getItemCount() {
        // Example: group A expanded with 2 children and group B collapsed with 3 children give 1 +
        // 2 + 1 = 4 rows, because a collapsed group adds only its header; a null list gives 0.
        int size = 0;
        if(getList() != null){
            for(ProblemGroupItemBean bean : getList()){
                size++; //添加组个数
                if (bean.isExpanded()){
                    size += bean.getChildItemList().size();//添加子条目个数
                }
            }
        }

        return size;
    }


    /**
     * 条目类型判断
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The type is decided by the runtime class of the object getItem returns; a null result,
        // meaning a position past the last row, reaches the IllegalStateException.
        Object object = getItem(position);

        if(object instanceof ProblemGroupItemBean){
            return GROUP_TYPE;
        }else if(object instanceof ProblemChildItemBean){
            return CHILD_TYPE;
        }

        throw new IllegalStateException("Unknown type");
    }


    /**
     * 获取指定组或子条目
     * @param position
     * @return
     */
    public Object getItem(int position) {
        // size is the flattened position of the row being examined; it uses the same order as
        // getItemCount, so both agree. With the example above, position 0 is A, positions 1 and 2
        // are A's children, and 3 is B.
        int size = 0;
        Object object = null;

        for(ProblemGroupItemBean groupItem : getList()){
            // A group's header sits at the running count just before its children, so it is
            // checked first.
            if(size == position){  //如果是组条目
                object = groupItem;
                break;
            }else{
                size++;
            }

            if(groupItem.isExpanded()){
                for( ProblemChildItemBean childItemBean : groupItem.getChildItemList()){ //遍历子条目
                    if(size == position){ //如果是子条目
                        // A matching child is returned at once because no later row can match the
                        // same position.
                        return childItemBean;
                    }else{
                        size++;
                    }
                }
            }
        }

        // Stays null when the position is beyond every row.
        return object;
    }


    /**
     * The index i is resolved again through getItem. The holder is stored as the view's tag so
     * onClick can recover it and read its position at click time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof  GroupViewHolder) {
            GroupViewHolder holder = (GroupViewHolder) viewHolder;
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(holder);

            ProblemGroupItemBean group = (ProblemGroupItemBean) getItem(i);
            holder.mTextHeaderId.setText(String.valueOf(group.getGroupId()));
            holder.mTextHeaderName.setText(group.getGroupName());
            holder.mTextHeaderDescription.setText(group.getGroupDescription());

            // Expanded groups get the green background and a 90 degree arrow, and collapsed ones
            // the blue background and 0 degrees; onClick applies the same pairs, so a rebound view
            // matches a toggled one.
            if(group.isExpanded()){
                setGroupViewState(holder,R.drawable.bg_green_circle_75,90);

            }else {
                setGroupViewState(holder,R.drawable.bg_mine_blue_circle_75,0);
            }

        }else if(viewHolder instanceof  ChildViewHolder) {
            ChildViewHolder holder = (ChildViewHolder) viewHolder;
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(holder);

            ProblemChildItemBean childItem = (ProblemChildItemBean) getItem(i);
            // Text is only set when getItem found a child; otherwise the recycled view keeps its
            // old text.
            if(childItem != null) {
                String childCode = childItem.getChildCode();
                String childName = childItem.getChildName();
                // Code and name are joined by one space, so code "01" and name "Login" show as "01
                // Login".
                holder.mTextDetailsName.setText(childCode + " " + childName);          //子分类条目
                holder.mTextDetailsDescription.setText(childItem.getChildDescription());
            }

        }else{
            throw new IllegalArgumentException("Holder is of unrecognized type: " + viewHolder.getClass());
        }


    }


    /**
     * bgColor is a drawable resource id for the id badge, and rotate is the arrow angle in degrees
     * passed to setRotation.
     */
    private void setGroupViewState(GroupViewHolder holder, int bgColor,int rotate) {
        holder.mTextHeaderId.setBackgroundResource(bgColor);
        holder.mImgToggle.setRotation(rotate);
    }


    /*
    分组代办项
     */
    private static class GroupViewHolder extends RecyclerView.ViewHolder{
        /**
         * Views are looked up once when the holder is created, so binding does not repeat
         * findViewById.
         */
        public TextView mTextHeaderId;                   //分组id
        public TextView mTextHeaderName;                 //分组名称
        public TextView mTextHeaderDescription;                 //分组描述
        public ImageView mImgToggle;                    //展开或收起按钮

        public GroupViewHolder(View itemView){
            super(itemView);
            mTextHeaderId = (TextView) itemView.findViewById(R.id.textHeaderId);
            mTextHeaderName = (TextView) itemView.findViewById(R.id.textHeaderName);
            mTextHeaderDescription = (TextView) itemView.findViewById(R.id.textHeaderDescription);
            mImgToggle = (ImageView) itemView.findViewById(R.id.imgArrow);
        }
    }


    /*
    子代办项
     */
    private static class ChildViewHolder extends RecyclerView.ViewHolder{
        public TextView mTextDetailsName;
        public TextView mTextDetailsDescription;

        public ChildViewHolder(View itemView){
            super(itemView);
            mTextDetailsName = (TextView) itemView.findViewById(R.id.textDetailsName);
            mTextDetailsDescription = (TextView) itemView.findViewById(R.id.textDetailsDescription);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off the click callbacks.
     */
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder set in onBindViewHolder.
        Object tag = v.getTag();
        if(tag instanceof GroupViewHolder) {
            GroupViewHolder holder = (GroupViewHolder) tag;
            //点击分类holder
            int groupAdapterPosition = holder.getAdapterPosition();
            Object groupItem = getItem(groupAdapterPosition);
            if(groupItem instanceof ProblemGroupItemBean) { //如果是组
                ProblemGroupItemBean group = (ProblemGroupItemBean) groupItem;
                //子条目收起或展开处理
                if(group.isExpanded()){
                    // The flag is cleared before notifying, so that getItemCount and getItem
                    // already leave out the children when RecyclerView queries them. A header at
                    // position 3 with 2 children removes positions 4 and 5.
                    group.setIsExpanded(false);
                    setGroupViewState(holder,R.drawable.bg_mine_blue_circle_75,0);
                    notifyItemRangeRemoved(groupAdapterPosition + 1,group.getChildItemList().size());
                }else {
                    List<ProblemChildItemBean> childItemList = group.getChildItemList();
                    // A group without children cannot expand, so it acts as a leaf: the listener
                    // gets the group and a null child.
                    if (childItemList == null || childItemList.isEmpty()) { //无子条目时，直接执行点击回调
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(v, groupAdapterPosition, group, null);
                        }
                    } else {                                                //有子条目时展开
                        // The flag is set before notifying, so the inserted child rows, which
                        // start right after the header, can already be resolved by getItem.
                        group.setIsExpanded(true);
                        setGroupViewState(holder,R.drawable.bg_green_circle_75,90);
                        notifyItemRangeInserted(groupAdapterPosition + 1, group.getChildItemList().size());
                    }
                }
            }

        }else{

            //点击子holder
            if(mItemClickListener != null) {
                // Any tag that is not a group holder is treated as a child holder; the listener
                // gets a null group and the child.
                ChildViewHolder holder = (ChildViewHolder) tag;
                int childAdapterPosition = holder.getAdapterPosition();
                Object childItem = getItem(childAdapterPosition);

                if(childItem instanceof ProblemChildItemBean) { //如果是子条目
                    ProblemChildItemBean child = (ProblemChildItemBean) childItem;
                    mItemClickListener.onItemClick(v, childAdapterPosition, null, child);
                }
            }

        }

    }

    /**
     * In the calls made by this adapter, exactly one of groupItem and childItem is non-null, and
     * position is the flattened adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(View v, int position, ProblemGroupItemBean groupItem, ProblemChildItemBean childItem);
    }


}

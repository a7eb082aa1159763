/*
 * Feeds a list of MenuItemModel entries into a RecyclerView, one data-bound row per entry.
 * onCreateViewHolder inflates the item_main_menu layout through data binding and wraps the binding
 * in an ItemHolder. onBindViewHolder then passes the entry at the row's position to that holder,
 * which sets it as the layout's view model.
 */
package com.elmelix.unite.query.ui.main.list;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ItemMainMenuBinding;

import java.util.List;

public class MenuItemAdapter extends RecyclerView.Adapter {
    
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder read the list as it is
     * at each call.
     */
    private final List<MenuItemModel> menuItemViewBeans;
    
    public MenuItemAdapter(List<MenuItemModel> menuItemViewBeans) {
        this.menuItemViewBeans = menuItemViewBeans;
    }
    
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        ItemMainMenuBinding itemMainMenuBinding = DataBindingUtil.inflate(inflate, R.layout.item_main_menu, parent,
                false);
        return new ItemHolder(itemMainMenuBinding);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw, so holders arrive as the base type; only ItemHolder rows are bound.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).setViewBean(menuItemViewBeans.get(position));
        }
    }
    
    @Override
    public int getItemCount() {
        return menuItemViewBeans.size();
    }
    
    private static class ItemHolder extends RecyclerView.ViewHolder {
        
        private final ItemMainMenuBinding binding;
        
        
        public ItemHolder(ItemMainMenuBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
        
        public void setViewBean(MenuItemModel viewBean) {
            binding.setViewmodel(viewBean);
        }
    }
}

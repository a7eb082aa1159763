/*
 * RecyclerView adapter that shows a waybill's route entries, one item_waybill_route row per Route,
 * each filled by setting the Route on the row's generated binding. setList swaps in a new list and
 * redraws every row. Until setList is called the list is null, and getItemCount reports zero, so
 * no row is ever bound against a null list.
 */
package com.elmelix.unite.query.ui.route;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ItemWaybillRouteBinding;
import com.elmelix.unite.query.ui.route.model.Route;

import java.util.List;

public class QueryDetailAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference, not copied, so later changes to the caller's list appear only
     * after another setList call.
     */
    private List<Route> waybillRoutesList;

    public void setList(List<Route> list) {
        this.waybillRoutesList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWaybillRouteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_waybill_route, parent, false);
        return new RouteHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Route bean = waybillRoutesList.get(position);
        // Every holder comes from onCreateViewHolder and is a RouteHolder, so this check only
        // narrows the raw Adapter's holder type.
        if (holder instanceof RouteHolder) {
            RouteHolder routeHolder = (RouteHolder) holder;
            routeHolder.binding.setViewbean(bean);
        }
    }

    @Override
    public int getItemCount() {
        return waybillRoutesList != null ? waybillRoutesList.size() : 0;
    }

    /**
     * Keeps the inflated binding so a recycled row can be rebound by setting a new Route without
     * looking up its views again.
     */
    private class RouteHolder extends RecyclerView.ViewHolder {
        private final ItemWaybillRouteBinding binding;

        public RouteHolder(ItemWaybillRouteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Lists the products offered for one destination city and opens the address-area query for the
 * tapped product. Only products marked as aging products show an arrow and react to taps. The
 * launch passes the stored city code together with the product code that QueryUtils derives from
 * the bean. setData does not notify the view, so it should run before the list is shown or be
 * followed by a notify.
 */
package com.elmelix.unite.query.ui.servicearea.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.servicearea.QueryServiceAddressAreaActivity;
import com.elmelix.unite.query.ui.servicearea.bean.ServiceAreaProductBean;
import com.elmelix.unite.query.wrapper.QueryUtils;

import java.util.List;

public class ServiceAreaProductAdapter extends RecyclerView.Adapter<ServiceAreaProductAdapter.ViewHolder>{

    private List<ServiceAreaProductBean> data;

    /**
     * Shared by all rows and passed unchanged to every launch.
     */
    private String destCityCode;

    public void setData(String destCityCode, List<ServiceAreaProductBean> data) {
        this.destCityCode = destCityCode;
        this.data = data;
    }


    @Override
    public ServiceAreaProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_area_product, parent, false);
        return new ServiceAreaProductAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ServiceAreaProductAdapter.ViewHolder holder, int position) {
        final ServiceAreaProductBean bean = data.get(position);
        holder.tvProduct.setText(bean.getProductName());
        // INVISIBLE keeps the arrow's space in the layout whether or not the row is tappable.
        holder.ivProductArrow.setVisibility(bean.isAgingProduct() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setEnabled(bean.isAgingProduct());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is checked again at click time, since the captured bean is read then
                // and setAgingProduct may have changed it after binding.
                if (!bean.isAgingProduct()) return;

                QueryServiceAddressAreaActivity.launchQueryServiceAddressAreaActivity(v.getContext(), destCityCode, QueryUtils.getProductCode(bean));
            }
        });
    }

    @Override
    public int getItemCount() {
        return BaseN.isEmpty(data) ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tvProduct;

        private ImageView ivProductArrow;

        public ViewHolder(View itemView) {
            super(itemView);
            tvProduct = itemView.findViewById(R.id.tv_product);
            ivProductArrow = itemView.findViewById(R.id.iv_product_arrow);
        }
    }
}

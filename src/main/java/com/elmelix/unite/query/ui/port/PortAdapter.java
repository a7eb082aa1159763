/*
 * Data-binding adapters that turn port query values into TextView text. The two string setters
 * load a format resource through the application context and fill it with the bound value; the
 * boolean setter picks one of two fixed strings.
 */
package com.elmelix.unite.query.ui.port;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.elmelix.unite.baseplugin.BaseAppContext;
import com.elmelix.unite.query.R;

public class PortAdapter {
    
    @BindingAdapter({"portCodeResultText"})
    public static void setPortCodeResultText(TextView view, String country) {
        view.setText(BaseAppContext.getAppContext().getString(R.string.query_port_ap_code, country));
    }
    
    @BindingAdapter({"portCityResultText"})
    public static void setPortCityResultText(TextView view, String code) {
        view.setText(BaseAppContext.getAppContext().getString(R.string.query_port_ap_dest_city, code));
    }
    
    @BindingAdapter({"portUsedText"})
    public static void setPortUsedText(TextView view, boolean isUsed) {
        // true shows the enabled string, false the other one.
        if (isUsed) {
            view.setText(R.string.query_port_code_enable);
        } else {
            view.setText(R.string.query_port_code_disenable);
        }
    }
}

/*
 * Sends the COD card number and collection amount from a ScatteredCodBean to the fee-calculation
 * gateway path and returns the String-typed StateLiveData from RequestManger.post.
 */
package com.elmelix.unite.query.ui.scatteredcod.repos.net;

import com.elmelix.unite.baseplugin.util.URLUtil;
import com.elmelix.unite.query.ui.scatteredcod.model.ScatteredCodBean;
import com.elmelix.unite.query.ui.scatteredcod.repos.ScatteredCodRepo;
import com.elmelix.unite.query.wrapper.RequestManger;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.HashMap;

public class ScatteredCodRepoNetImpl implements ScatteredCodRepo {
    @Override
    public StateLiveData<String> getCodServiceFee(ScatteredCodBean scatteredCodBean) {
        HashMap<String, Object> params = new HashMap<>();
        // The keys are the request field names: the customer number goes under cod_card_no and the
        // COD fee under collection_payment_amount.
        params.put("cod_card_no", scatteredCodBean.getCustomerNumber());
        params.put("collection_payment_amount", scatteredCodBean.getCodFee());
        String url = URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/calculateServiceFee");
        return RequestManger.post(url, params, String.class);
    }

}

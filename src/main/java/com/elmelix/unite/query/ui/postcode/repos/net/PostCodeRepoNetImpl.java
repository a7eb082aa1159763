/*
 * Fetches postcode ranges by posting the selected destination as JSON to the
 * find-by-country-and-city path and returning the request's StateLiveData.
 */
package com.elmelix.unite.query.ui.postcode.repos.net;

import com.elmelix.unite.baseplugin.util.URLUtil;
import com.elmelix.unite.query.ui.postcode.model.PostCodeDto;
import com.elmelix.unite.query.ui.postcode.model.PostCodeRespData;
import com.elmelix.unite.query.ui.postcode.repos.PostCodeRepo;
import com.elmelix.unite.query.wrapper.JsonConverter;
import com.elmelix.unite.query.wrapper.RequestManger;
import com.elmelix.unite.query.wrapper.StateLiveData;

public class PostCodeRepoNetImpl implements PostCodeRepo {

    @Override
    public StateLiveData<PostCodeRespData> getPostCode(PostCodeDto req) {
        // The whole request object is serialized as the body, and the response is to be parsed
        // into PostCodeRespData.
        String jsonStr = JsonConverter.getGson().toJson(req);
        return RequestManger.post(URLUtil.getTSUrl("/baseinfo/postCode/findPostcodeByCountryCity"),
                jsonStr.getBytes(),
                PostCodeRespData.class);
    }
}

/*
 * Network-backed address lookups. Each method posts a JSON body to a path on the URL built by
 * URLUtil.getTSUrl and returns the StateLiveData from RequestManger.post, which is given the
 * response class to parse into.
 */
package com.elmelix.unite.query.ui.postcode.repos.net;

import com.elmelix.unite.baseplugin.util.URLUtil;
import com.elmelix.unite.query.ui.postcode.model.CityDto;
import com.elmelix.unite.query.ui.postcode.model.CityRespData;
import com.elmelix.unite.query.ui.postcode.model.CountryRespData;
import com.elmelix.unite.query.ui.postcode.repos.AddressSelectRepo;
import com.elmelix.unite.query.wrapper.JsonConverter;
import com.elmelix.unite.query.wrapper.RequestManger;
import com.elmelix.unite.query.wrapper.StateLiveData;

public class AddressSelectRepoImpl implements AddressSelectRepo {
    @Override
    public StateLiveData<CityRespData> queryCity(String countryCode) {
        // The country code is wrapped in a CityDto so the body is the JSON form of that object
        // rather than a bare string.
        CityDto data = new CityDto();
        data.setDesCountryCode(countryCode);
        String jsonStr = JsonConverter.getGson().toJson(data);
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        return RequestManger.post(URLUtil.getTSUrl("/baseinfo/postCode/findDestCityByCountry"),
                jsonStr.getBytes(),
                CityRespData.class);
    }

    @Override
    public StateLiveData<CountryRespData> queryCountry() {
        // The country query takes no filter, so its body is the text from
        // JsonConverter.getNullJson() instead of a serialized object.
        return RequestManger.post(URLUtil.getTSUrl("/baseinfo/postCode/findAllCountry"),
                JsonConverter.getNullJson().getBytes(),
                CountryRespData.class);
    }
}

/*
 * Lookup contract for address selection: the full country list, and the cities of one country
 * code, each returned as a StateLiveData to observe.
 */
package com.elmelix.unite.query.ui.postcode.repos;

import com.elmelix.unite.query.ui.postcode.model.CityRespData;
import com.elmelix.unite.query.ui.postcode.model.CountryRespData;
import com.elmelix.unite.query.wrapper.StateLiveData;

public interface AddressSelectRepo {
    StateLiveData<CityRespData> queryCity(String countryCode);

    StateLiveData<CountryRespData> queryCountry();
}

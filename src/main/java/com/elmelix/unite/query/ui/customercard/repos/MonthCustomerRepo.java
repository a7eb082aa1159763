/*
 * Looks up the paying customer of a monthly card and returns the result as a StateLiveData.
 */
package com.elmelix.unite.query.ui.customercard.repos;

import com.elmelix.unite.query.ui.customercard.model.FavoriteCustomerInfo;
import com.elmelix.unite.query.ui.customercard.model.QueryCusCardDto;
import com.elmelix.unite.query.wrapper.StateLiveData;

/**
 * Monthly customer lookup by card number.
 */
public interface MonthCustomerRepo {
    StateLiveData<FavoriteCustomerInfo> getPayUser(QueryCusCardDto dto);
}

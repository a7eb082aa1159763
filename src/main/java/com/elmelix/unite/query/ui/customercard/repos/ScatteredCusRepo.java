/*
 * Declares the scattered customer queries; each one returns a StateLiveData that later holds the
 * result.
 */
package com.elmelix.unite.query.ui.customercard.repos;

import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDetailData;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDetailDto;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDto;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusRespData;
import com.elmelix.unite.query.wrapper.StateLiveData;

/**
 * Scattered customer lookups: the list of special or claim customers, and one customer's detail.
 */
public interface ScatteredCusRepo {
    /**
     * Both list queries take the same ScatteredCusDto and return the same row type; they differ
     * only in which customers are searched.
     */
    StateLiveData<ScatteredCusRespData> querySpecialCusts(ScatteredCusDto dto);

    StateLiveData<ScatteredCusRespData> queryAmendCusts(ScatteredCusDto dto);

    /**
     * The two detail queries likewise share ScatteredCusDetailDto as input and
     * ScatteredCusDetailData as the result.
     */
    StateLiveData<ScatteredCusDetailData> querySpecialCustDetail(ScatteredCusDetailDto dto);

    StateLiveData<ScatteredCusDetailData> queryAmendsCustDetail(ScatteredCusDetailDto dto);
}

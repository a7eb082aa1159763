/*
 * Declares the one call that looks up a COD service fee for a ScatteredCodBean as observable data.
 */
package com.elmelix.unite.query.ui.scatteredcod.repos;

import com.elmelix.unite.query.ui.scatteredcod.model.ScatteredCodBean;
import com.elmelix.unite.query.wrapper.StateLiveData;

public interface ScatteredCodRepo {
    StateLiveData<String> getCodServiceFee(ScatteredCodBean scatteredCodBean);
}

/*
 * Contract for fetching the postcode ranges that match the destination country and city carried in
 * a PostCodeDto.
 */
package com.elmelix.unite.query.ui.postcode.repos;

import com.elmelix.unite.query.ui.postcode.model.PostCodeDto;
import com.elmelix.unite.query.ui.postcode.model.PostCodeRespData;
import com.elmelix.unite.query.wrapper.StateLiveData;

public interface PostCodeRepo {
    StateLiveData<PostCodeRespData> getPostCode(PostCodeDto req);
}

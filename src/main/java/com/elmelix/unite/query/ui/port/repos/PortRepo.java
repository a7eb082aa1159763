/*
 * Contract for querying a port: a filled PortDto in, an observable PortResp result out.
 */
package com.elmelix.unite.query.ui.port.repos;

import com.elmelix.unite.query.ui.port.model.PortDto;
import com.elmelix.unite.query.ui.port.model.PortResp;
import com.elmelix.unite.query.wrapper.StateLiveData;

public interface PortRepo {
    
    StateLiveData<PortResp> queryPort(PortDto portDto);
}

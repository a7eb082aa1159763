/*
 * Callback through which a fetched list of micro-service beans is handed on.
 */
package com.elmelix.unite.updatemodule.microserver.listener;

import com.elmelix.unite.updatemodule.bean.MicroServiceBean;

import java.util.List;

public interface IMicroServiceUpdateListener {
    void updateMicroServiceBean(List<MicroServiceBean> beanList);
}

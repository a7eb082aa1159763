/*
 * Wraps a list of MicroServiceBean that starts empty. addMicroServiceBean appends to whichever
 * list is current, including one passed to setObject, and clearCache empties it in place.
 */
package com.elmelix.unite.updatemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MicroServiceResultBean implements Serializable {

    //"object": {}
    private List<MicroServiceBean> object = new ArrayList<>();

    public List<MicroServiceBean> getObject() {
        return object;
    }

    public void setObject(List<MicroServiceBean> object) {
        this.object = object;
    }

    public void addMicroServiceBean(List<MicroServiceBean> addAll) {
        object.addAll(addAll);
    }

    public void clearCache() {
        object.clear();
    }

    /**
     * Gives the default Object text, not the list contents.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}

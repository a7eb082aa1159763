/*
 * Generic holder that pairs a name and a depict string with one payload object, all in public
 * mutable fields.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate;

public abstract class DataModel<T> {

    public String name = "";
    public String depict = "";
    public T object;

    public DataModel(String name, String depict, T object) {
        this.name = name;
        this.depict = depict;
        this.object = object;
    }
}

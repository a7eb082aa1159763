/*
 * Wraps a list of PluginVersionInfoBean; the constructor stores the given list reference in place
 * of the default empty list, so passing null leaves list null.
 */
package com.elmelix.unite.updatemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PluginVersionInfoBeans implements Serializable{

    public List<PluginVersionInfoBean> list = new ArrayList<>();

    public PluginVersionInfoBeans(List<PluginVersionInfoBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "PluginVersionInfoBeans{" +
                "list=" + list +
                '}';
    }
}

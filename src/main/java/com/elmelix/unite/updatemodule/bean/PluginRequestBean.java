/*
 * Pairs a plugin name with an integer version; toString labels the name field as "name".
 */
package com.elmelix.unite.updatemodule.bean;

import java.io.Serializable;

public class PluginRequestBean implements Serializable {
    public String pluginName;
    public int pluginVersion;


    public PluginRequestBean(String name, int pluginVersion) {
        this.pluginName = name;
        this.pluginVersion = pluginVersion;
    }


    @Override
    public String toString() {
        return "PluginRequestBean{" +
                "name='" + pluginName + '\'' +
                ", pluginVersion=" + pluginVersion +
                '}';
    }
}

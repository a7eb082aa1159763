/*
 * Read-only holder for a built-in app entry: its display name, its AppType and a params string
 * whose meaning depends on the type, such as an intent action or an RN route name.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import com.elmelix.unite.digitalplatform.base.AppType;

public class AppModel {
    private String name;
    private AppType type;
    private String params;

    public AppModel(String name, AppType type, String params) {
        this.name = name;
        this.type = type;
        this.params = params;
    }

    public AppType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }
}

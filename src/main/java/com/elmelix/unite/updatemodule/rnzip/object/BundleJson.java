/*
 * Plain holder for bundle metadata; ReactNativeInfoObject's BundleJson constructor copies its
 * name, title, version, entry and registry fields.
 */
package com.elmelix.unite.updatemodule.rnzip.object;

public class BundleJson{

    public String appRegistryName;

    public String entry;

    public String jsbundleMD5;

    public String name;

    public String timestamp;

    public String titlename;

    public String version;
}

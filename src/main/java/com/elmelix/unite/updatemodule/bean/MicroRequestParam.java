/*
 * Holds one URL string with a plain getter and setter and no checks.
 */
package com.elmelix.unite.updatemodule.bean;

public class MicroRequestParam {
	
    String url;
    
    
    public String getUrl() {
        return url;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
}

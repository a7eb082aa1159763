/*
 * Plain holder for the port query result, a destination city code and a port name, bound whole
 * into the port screen; it sends no change notifications.
 */
package com.elmelix.unite.query.ui.port.model;

public class PortResp {
    
    private String desCityCode;
    private String portName;
    
    public String getDesCityCode() {
        return desCityCode;
    }
    
    public void setDesCityCode(String desCityCode) {
        this.desCityCode = desCityCode;
    }
    
    public String getPortName() {
        return portName;
    }
    
    public void setPortName(String portName) {
        this.portName = portName;
    }
}

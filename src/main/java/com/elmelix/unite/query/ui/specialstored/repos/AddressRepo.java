/*
 * Address source that answers province, city and town name lookups through AddrCallback, with each
 * level narrowed by its parent names.
 */
package com.elmelix.unite.query.ui.specialstored.repos;

public interface AddressRepo {

    void queryProvince(AddrCallback callback);

    void queryCity(String province,AddrCallback callback);

    void queryTown(String province,String city,AddrCallback callback);

}

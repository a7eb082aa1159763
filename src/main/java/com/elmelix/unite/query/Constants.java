/*
 * Holds relative request paths for the query feature as string constants in nested interfaces,
 * which makes each one implicitly public, static and final.
 */
package com.elmelix.unite.query;

public interface Constants {

    /**
     * Every path starts with "/" and has no host; the "/baseinfo/" ones cover countries, cities,
     * postcodes, limits, currencies, ports and partner customers, and the
     * "/sgs-gateway-sync/syncquery/" ones cover prices, service fees, payer and route lookups.
     * Names mix camel case and upper case, so callers must use them exactly as declared.
     */
    interface HTTP{
        //查询可寄达国家
        String queryDesCountryList = "/baseinfo/postCode/findAllCountry";
        //查询国内城市列表
        String queryCity = "/baseinfo/postCode/findDestCityByCountry";
        //查询邮政编码
        String queryPostCode = "/baseinfo/postCode/findPostcodeByCountryCity";
        //询限寄信息
        String queryLimit = "/baseinfo/expressStandard/findExpressStandards";
        //询限寄国家信息
        String queryLimitDesCountryList = "/baseinfo/expressStandard/findDesCountryList";
        //查询币种信息
        String queryCurrency = "/baseinfo/exchangeRate/findAllBasicCurrency";
        //查询币种汇率信息
        String queryCurrencyRate = "/baseinfo/exchangeRate/getRate";
        //查询航班口岸信息
        String queryPort = "/baseinfo/postCode/getPort";
        //查询合作关系用客信息
        String querySpecialCusts = "/baseinfo/customerInfo/findSpecialCusts";
        //查询合作关系用户询价
        String queryAmendCusts = "/baseinfo/customerInfo/findAmendsCusts";
        //查询合作关系用户对应的仓库信息
        String querySpecialStoreAddr = "/baseinfo/warehouseAddr/findAddrByKey";
        //查询合作关系客户详细信息
        String querySpecialCustDetail = "/baseinfo/customerInfo/getSpecialCustDetail";
        //查询合作关系客户询价详细信息
        String queryAmendsCustDetail = "/baseinfo/customerInfo/getAmendsCustDetail";
        //询产品类型接口
        String PRODUCT_TYPE_LIST = "/sgs-gateway-sync/syncquery/calculateAllProductPrice";
        //计算三项保值费
        String getCodServiceFree = "/sgs-gateway-sync/syncquery/calculateServiceFee";
        //查询付款用户信息
        String getPayUser = "/sgs-gateway-sync/syncquery/getCustomerV11";
        //查询路由信息
        String getRouteInfo = "/sgs-gateway-sync/syncquery/searchBillAndInnerTraceInfo";
    }

}

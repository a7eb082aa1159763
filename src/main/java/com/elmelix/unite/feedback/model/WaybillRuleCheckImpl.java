/*
 * Resolves a number-type rule from a rule code, looking first in a static in-memory map and then
 * in the database. The two cache methods fill the map from configuration lists or single values,
 * and later entries under the same code replace earlier ones. getNsTypeCode returns null when
 * neither source knows the code or when any exception occurs. Database hits are not added to the
 * map, so each such lookup queries again.
 */
package com.elmelix.unite.feedback.model;

import com.sf.shiva.oms.csm.utils.INsCfgObtain;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;
import com.sf.shiva.oms.csm.utils.common.dto.NsTypeDto;
import com.elmelix.basestore.tables.WaybillRuleBean;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.feedback.biz.WaybillRuleBiz;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/***
 * 运单号验证类
 * 增加规则请调用 cache(nsCode,nsTypeCode,validRgx,lengthRgx) 或者 cache(List<NsCfgDto>)
 */
public class WaybillRuleCheckImpl implements INsCfgObtain{
    /**
     * Shared by all callers through static methods; ConcurrentHashMap allows concurrent cache and
     * lookup calls but rejects null keys and values with NullPointerException.
     */
    private static Map<String,NsTypeDto> mWaybillRuleMap = new ConcurrentHashMap<>();

    public static void cache(List<NsCfgDto> nsCfgDtos){
        if(N.isEmpty(nsCfgDtos)){
            return;
        }
        NsTypeDto nsTypeDto;
        for(NsCfgDto nsCfgDto : nsCfgDtos){
            nsTypeDto = new NsTypeDto();
            nsTypeDto.setNsTypeCode(nsCfgDto.getNsTypeCode());
            nsTypeDto.setCheckCodeRule(nsCfgDto.getCheckCodeRule());
            nsTypeDto.setExtend(nsCfgDto.getExtend());
            // A repeated nsCode overwrites the earlier rule.
            mWaybillRuleMap.put(nsCfgDto.getNsCode(),nsTypeDto);
        }
    }

    public static void cache(String nsCode,String nsTypeCode,String validRgx,String lengthRgx){
        NsTypeDto nsTypeDto =new NsTypeDto();
        nsTypeDto.setNsTypeCode(nsTypeCode);
        nsTypeDto.setCheckCodeRule(validRgx);
        // validRgx is stored as the check-code rule and lengthRgx as the extend value, matching
        // how the list overload maps its fields.
        nsTypeDto.setExtend(lengthRgx);
        mWaybillRuleMap.put(nsCode,nsTypeDto);
    }

    public static int getMapSize()
    {
        return mWaybillRuleMap.size();
    }


    /**
     * The instance is created on the first getInstance call, and JVM class initialization makes
     * that creation happen once.
     */
    private static class SingletonHolder{
        private static final WaybillRuleCheckImpl sInstance = new WaybillRuleCheckImpl();
    }

    public static WaybillRuleCheckImpl getInstance(){
        return SingletonHolder.sInstance;
    }

    private WaybillRuleCheckImpl(){
    }

    /***
     * 获取运单号类型code，先查内存缓存，再查数据库
     * @param waybillNo 运单号
     * @return the matching type, or null when unknown or on error
     */
    @Override
    public NsTypeDto getNsTypeCode(String nsTips,String waybillNo){
        try {
            if (!N.isEmpty(nsTips) && !N.isEmpty(mWaybillRuleMap) && mWaybillRuleMap.containsKey(nsTips)) {
                return mWaybillRuleMap.get(nsTips);
            }
            else if(!N.isEmpty(nsTips) && !WaybillRuleBiz.isWaybillRuleDBEmpty()) {
                WaybillRuleBean wrb = WaybillRuleBiz.getWaybillRuleBeanByNsCode(nsTips);
                if(!N.isEmpty(wrb)){
                    NsTypeDto nsTypeDto = new NsTypeDto();
                    nsTypeDto.setNsTypeCode(wrb.getNsTypeCode());
                    nsTypeDto.setCheckCodeRule(wrb.getCheckCodeRule());
                    nsTypeDto.setExtend(wrb.getExtend());
                    return nsTypeDto;
                }
            }else
            {
                // Reached when nsTips is empty, or when it is not cached and the rule table is
                // empty.
                ComCourierLogUtils.w(" WaybillRuleCheck memory and db unkonw typecode , your waybillNo is ="+waybillNo);
            }
        }
        catch (Exception e)
        {
            ComCourierLogUtils.e(" WaybillRuleCheck getNsTypeCode error ="+e.getMessage());
        }
        return null;
    }
}

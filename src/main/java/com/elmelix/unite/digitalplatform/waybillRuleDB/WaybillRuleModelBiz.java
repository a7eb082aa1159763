/*
 * Fetches waybill numbering rules from the server, stores them in the local table, and loads them
 * into WaybillNoUtil for in-memory checks. sendReqToSgsForWaybillRuleData posts the latest stored
 * modify time, or an empty one for a full pull, and emits the raw JSON response. insertDataToCache
 * parses that JSON into beans, upserts them, and initialises WaybillNoUtil. On a first fill it
 * uses the parsed list; otherwise it rebuilds from the whole table. reconnectAndInitUtil shows a
 * blocking dialog on the main thread that runs a caller-supplied action, and mDialogNew keeps at
 * most one such dialog alive at a time.
 */
package com.elmelix.unite.digitalplatform.waybillRuleDB;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;
import com.elmelix.basestore.tables.WaybillRuleBean;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.artemis.util.ThreadUtils;
import com.elmelix.unite.artemis.util.URLUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;
import com.elmelix.unite.feedback.utils.WaybillNoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaybillRuleModelBiz {
    /**
     * The dialog currently built by reconnectAndInitUtil; it is cleared only from the button
     * handler, so at most one dialog is created until it is clicked.
     */
    private CustomDialogNew mDialogNew;

    /**
     * Body key for the start time of an incremental fetch.
     */
    private static final String INCREMENT_REFRESH = "siftBeginTm";

    public void insertDataToCache(String siftResult) {
        try {
            List<WaybillRuleBean> waybillRuleList = generateWaybillRuleList(siftResult);
            // The empty check runs before the upsert. If the table is empty and 3 rules are
            // parsed, WaybillNoUtil is initialised from those 3 and then they are written, which
            // skips re-reading the table.
            if (!N.isEmpty(waybillRuleList) && WaybillRuleDaoManager.getInstance().isWaybillRuleDBEmpty()) {
                List<NsCfgDto> nsCfgDtoList = convertWaybillListToNsCfgDtoList(waybillRuleList);
                WaybillNoUtil.init(nsCfgDtoList);
                WaybillRuleDaoManager.getInstance().addOrUpdateWaybillRuleBean(waybillRuleList);
                ComCourierLogUtils.d(" WaybillRuleCheck insertDataToCache first init size = " + nsCfgDtoList.size());
            } else {
                if (!N.isEmpty(waybillRuleList)) {
                    WaybillRuleDaoManager.getInstance().addOrUpdateWaybillRuleBean(waybillRuleList);
                }
                // This branch also runs when the response parses to nothing, so WaybillNoUtil is
                // still reloaded from whatever the table already holds.
                insertDataToMemoryIfDbIsNotEmpty();
            }
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleCheck insertDataToCache error = " + e.getMessage());
        }
    }

    /**
     * If the DAO returns null, the loop in convertWaybillListToNsCfgDtoList throws and is caught
     * there, so an empty list comes back and init is skipped.
     */
    public void insertDataToMemoryIfDbIsNotEmpty() {
        try {
            List<WaybillRuleBean> waybillRuleBeanList = WaybillRuleDaoManager.getInstance().getWaybillRuleBeans();
            List<NsCfgDto> nsCfgDtoList = convertWaybillListToNsCfgDtoList(waybillRuleBeanList);
            ComCourierLogUtils.d(" WaybillRuleCheck insertDataToCache incremental size = " + nsCfgDtoList.size());
            // Reinitialises from the whole table whenever it has rules, so rows updated in place
            // at the same count are reloaded too.
            if (!N.isEmpty(nsCfgDtoList)) {
                WaybillNoUtil.init(nsCfgDtoList);
            }
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleCheck insertDataToMemoryIfDbIsNotEmpty error = " + e.getMessage());
        }
    }

    /**
     * The UI work is posted to the main thread. The dialog is neither cancelable nor dismissed by
     * outside taps, so the only way out is its button.
     */
    public void reconnectAndInitUtil(final Runnable runnable) {
        ThreadUtils.execFunMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new dialog is built only when a current activity exists and none is
                    // already held, so repeated calls reuse the held dialog.
                    if (!N.isEmpty(ActivityLifeManager.getInstance().currentActivity()) && N.isEmpty(mDialogNew)) {
                        CustomDialogNew.Builder builder = new CustomDialogNew.Builder(ActivityLifeManager.getInstance().currentActivity());
                        builder.setTitle(R.string.waybill_rule_dialog_title)
                                .setMessage(R.string.waybill_rule_dialog_msg)
                                .addNoShowActivity("LoginDetailActivity")
                                .setPositiveButton(R.string.waybill_rule_dialog_button, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The action runs before the dismiss, and mDialogNew is
                                        // cleared last so the next call can build a fresh dialog.
                                        runnable.run();
                                        dialog.dismiss();
                                        mDialogNew = null;
                                    }
                                });
                        mDialogNew = builder.create();
                    }
                    // This also re-shows a held dialog that is no longer showing.
                    if (!N.isEmpty(mDialogNew) && !mDialogNew.isShowing()) {
                        mDialogNew.setCanceledOnTouchOutside(false);
                        mDialogNew.setCancelable(false);
                        mDialogNew.show();
                    }
                } catch (Exception e) {
                    ComCourierLogUtils.e(" WaybillRuleCheck reconnectAndInitUtil error = " + e.getMessage());
                }
            }
        });
    }

    /**
     * Nothing is sent until subscription. Success emits the response and then completes; failure
     * emits a BaseException that carries the server's code and message.
     */
    public Observable<String> sendReqToSgsForWaybillRuleData(final String url) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                try {
                    HashMap<String, Object> param = new HashMap<>();
                    // An empty table or a failed query gives an empty start time here, the same
                    // value a full pull sends.
                    String modifyTm = WaybillRuleDaoManager.getInstance().queryMaxModifyTimeFromDB();
                    // 全量拉取时不带起始时间
                    if (WaybillNoUtil.isAllPull()) {
                        modifyTm = "";
                    }
                    param.put(INCREMENT_REFRESH, modifyTm);
                    ComCourierLogUtils.d(" WaybillRuleCheck sendPostHttpRequestNew " + INCREMENT_REFRESH + " = " + modifyTm);
                    ComRequestManager.sendPostHttpRequest(new ComRequestConfig().setUrl(URLUtil.getTSUrl(url)).setBodyParam(param),
                            new ICallBack() {
                                @Override
                                public void onSuccess(int requestTag, String response) {
                                    emitter.onNext(response);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onFailed(int requestTag, String errorCode, String errMsg) {
                                    ComCourierLogUtils.w(" WaybillRuleCheck sendPostHttpRequestNew onFailed errorCode = " + errorCode + " msg = " + errMsg);
                                    emitter.onError(new BaseException(errorCode, errMsg));
                                }
                            });
                } catch (Exception e) {
                    ComCourierLogUtils.e(" WaybillRuleCheck sendReqToSgsForWaybillRuleData error = " + e.getMessage());
                }
            }
        });
    }

    /**
     * Each element of the JSON array is mapped to a bean with Gson. Because the catch sits outside
     * the loop, a failure keeps the beans parsed so far: if the third of five elements fails, two
     * are returned, and malformed input returns an empty list.
     */
    public List<WaybillRuleBean> generateWaybillRuleList(String jsonArrays) {
        List<WaybillRuleBean> lists = new ArrayList<>();
        try {
            Gson gson = new Gson();
            for (JsonElement element : new JsonParser().parse(jsonArrays).getAsJsonArray()) {
                lists.add(gson.fromJson(element, WaybillRuleBean.class));
            }
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRule generateWaybillRuleList error = " + e.getMessage());
        }
        return lists;
    }

    public List<NsCfgDto> generateNsCfgDtoList(String jsonArrays) {
        List<WaybillRuleBean> lists = generateWaybillRuleList(jsonArrays);
        return convertWaybillListToNsCfgDtoList(lists);
    }

    /**
     * Only nsCode, nsTypeCode, checkCodeRule and extend are copied across. As in
     * generateWaybillRuleList, an exception ends the loop early and keeps the entries already
     * built, so a null input list returns an empty list.
     */
    public List<NsCfgDto> convertWaybillListToNsCfgDtoList(List<WaybillRuleBean> waybillRuleList) {
        List<NsCfgDto> nsCfgDtoList = new ArrayList<>();
        try {
            for (WaybillRuleBean waybillRuleBean : waybillRuleList) {
                NsCfgDto nsCfgDto = new NsCfgDto();
                nsCfgDto.setNsCode(waybillRuleBean.getNsCode());
                nsCfgDto.setNsTypeCode(waybillRuleBean.getNsTypeCode());
                nsCfgDto.setCheckCodeRule(waybillRuleBean.getCheckCodeRule());
                nsCfgDto.setExtend(waybillRuleBean.getExtend());
                nsCfgDtoList.add(nsCfgDto);
            }
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRule convertWaybillListToNsCfgDtoList error = " + e.getMessage());
        }
        return nsCfgDtoList;
    }
}

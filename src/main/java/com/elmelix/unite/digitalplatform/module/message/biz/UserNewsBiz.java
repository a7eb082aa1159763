/*
 * Loads paged user news from a remote message API and updates the read state of locally stored
 * user-news rows of type 3003. Paging state lives in the static currentIndex, which is shared by
 * all callers. loadUserNews resets it when asked for page 1 and advances it by the size of each
 * successfully parsed response, while generateBaseParams reads it when the request is built, so
 * pages must be requested in order. Without an H5 token no request is made. Both update methods
 * run DAO writes through LocalStoreHelper on the shared schedulers and subscribe immediately.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import com.sf.utils.GsonUtils;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.digitalplatform.module.message.api.MessageApi;
import com.elmelix.unite.digitalplatform.module.message.model.MessageBean;
import com.elmelix.unite.digitalplatform.module.message.temp.IntentKeyConstants;
import com.elmelix.unite.digitalplatform.module.message.temp.MessageList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户消息业务
 */

public class UserNewsBiz {

    /**
     * Offset sent as "index" in the request body; it counts items received so far, not pages.
     */
    private static int currentIndex = 0;
    /**
     * Page size sent as "pageSize" with every request.
     */
    private static int loadMorePages = 10;

    /**
     * The push message types that count as user news, used by both local update queries.
     */
    private static final List<String> pushMessageType = new ArrayList<>();

    static {
        pushMessageType.add("3003");
    }

    /**
     * 用户消息
     * @param pageIndex
     * @return
     */
    public static Observable<List<MessageBean>> loadUserNews(int pageIndex){

        // Only pageIndex 1 resets the offset; any other value continues from the running count.
        // Example: after two pages of 10 items, a call with pageIndex 3 requests from index 20.
        if(pageIndex != 0 && pageIndex == 1){
            currentIndex = 0;
        }

        // token为空则不执行网络业务
        if(StringUtil.isEmpty(H5TokenManager.getToken())){
            // Emits a single empty list and completes, so subscribers see a normal empty page, and
            // currentIndex is left unchanged.
            return Observable.create(new ObservableOnSubscribe<List<MessageBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<MessageBean>> e) throws Exception {
                    e.onNext(new ArrayList<MessageBean>());
                    e.onComplete();
                }
            });
        }

        // Built at call time, so the body captures the offset as it stands now, before this
        // response has advanced it.
        ComRequestConfig config = new ComRequestConfig()
                .setHost(IntentKeyConstants.PLATFORM_HOST_MESSAGE)
                .setHeaders(generateBaseHeaders())
                .setBodyParam(generateBaseParams());

        return ApiGenerator.create(MessageApi.class)
                .loadUserNews(config)
                .flatMap(new Function<String, Observable<List<MessageBean>>>() {
                    @Override
                    public Observable<List<MessageBean>> apply(String s){
                        try{
                            MessageList messageList = GsonUtils.json2Bean(s,MessageList.class);
                            List<MessageBean> datas = messageList.getDatas();
                            // Example: with offset 0 and a response of 10 items, the offset
                            // becomes 10, and the next request sends index "10". Any exception
                            // thrown while parsing or reading the list is caught below, so the
                            // offset only grows on a successful parse.
                            currentIndex += datas.size();// 计数没每次加载成功后增加
                            return Observable.just(datas);
                        }catch (Exception e){
                            // A parse failure becomes an AppDataException with code "-1" and the
                            // exception's message.
                            return Observable.error(new AppDataException("-1",e.getLocalizedMessage()));
                        }
                    }
                });
    }

    /**
     * 更新用户消息读状态
     * @return
     */
    public static Disposable updateReadStatus(){
        // Subscribes at once with no callbacks; the returned Disposable is the caller's only
        // handle on the write.
        return LocalStoreHelper.getInstance().update(new IDbHelper.UpdateSql<Integer>() {
            @Override
            public Integer update(IDbHelper dbHelper) {

                // The helper passed in is cast back to LocalStoreHelper to reach the Room
                // database.
                LocalStoreHelper storeHelper = (LocalStoreHelper) dbHelper;
                String username = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
                List<SystemMessageBean> beanList = storeHelper.getRoomDB().getSystemMessageDao().queryUserNews(username,pushMessageType);

                // Rows are marked one at a time through the shared SQL helper rather than in a
                // single bulk query.
                if(!CollectionUtils.isEmpty(beanList)){
                    for(SystemMessageBean bean : beanList){
                        SystemMessageSqlHelper.updateSystemMessageReadStatus(bean);
                    }
                }
                // Returns 1 regardless of how many rows were marked.
                return 1;
            }
        }).compose(SchedulerHelper.<Integer>applySingleSchedulers()).subscribe();
    }

    /**
     * 分页自动标记
     * @param username
     * @param msgId
     */
    public static void updateUserNewStatus(final String username,final String msgId){
        LocalStoreHelper.getInstance().update(new IDbHelper.UpdateSql<Integer>() {
            @Override
            public Integer update(IDbHelper dbHelper) {
                // Updates the row for this username and message id within the user-news types
                // only; the DAO's return value becomes the result.
                return ((LocalStoreHelper) dbHelper).getRoomDB().getSystemMessageDao().updateUserNewStatus(username,msgId, pushMessageType);
            }
        }).compose(SchedulerHelper.<Integer>applySingleSchedulers()).subscribe();
    }

    //----------------------------------------------------------------------------------------------
    // private
    //----------------------------------------------------------------------------------------------


    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

    /**
     * 生成请求body 的基本参数
     * @return
     */
    private static HashMap<String,Object> generateBaseParams(){
        HashMap<String,Object> params = new HashMap<>();
        // Numeric values are sent as strings, as are the user and department codes.
        params.put("index",String.valueOf(currentIndex));
        params.put("pageSize",String.valueOf(loadMorePages));
        params.put("username",UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        String netCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        params.put("deptCode",netCode);
        // The city code is derived from the same net code that is sent as deptCode.
        params.put("cityCode", ComUserStringUtls.getCityCodeString(netCode));
        return params;
    }

    /**
     * 生成请求头 基本请求头
     * @return
     */
    private static HashMap<String,String> generateBaseHeaders(){
        HashMap<String,String> headers = new HashMap<>();
        // The token is read again here, so a token cleared after the emptiness check in
        // loadUserNews would be sent as-is.
        headers.put("token",H5TokenManager.getToken());
        return headers;
    }
}

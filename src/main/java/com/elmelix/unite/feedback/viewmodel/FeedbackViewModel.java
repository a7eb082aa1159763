/*
 * Supplies the feedback screens with two kinds of data: stored feedback records and a fixed
 * catalogue of problem suggestions. Records come from the local Room DAO for a user and delete
 * flag, are pruned of entries without a task sequence number, and are delivered through the
 * schedulers SchedulerHelper supplies. The catalogue is a two-level tree built from string
 * resources on every call to getAppSuggestions. getAppSuggestionsObservable pushes a freshly built
 * tree into the LiveData field. The static getString wrapper lets the static builder resolve
 * resources without a Context.
 */
package com.elmelix.unite.feedback.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.StringRes;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.ProblemChildItemBean;
import com.elmelix.unite.feedback.model.ProblemGroupItemBean;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedbackViewModel extends BaseViewModel{

    /**
     * Holds the suggestion catalogue, but nothing fills it until getAppSuggestionsObservable is
     * called, so observers that attach earlier receive no value.
     */
    private MutableLiveData<List<AppSuggestionBean>> appSuggestionsObservable = new MutableLiveData<>();

    /**
     * Returns the user's records for the given delete flag, keeping only those whose task sequence
     * number is non-empty. For example, records with numbers "A1", "" and "B7" come back as just
     * "A1" and "B7", in their original order.
     */
    public Single<List<FeedBackBean>> queryFeedbacksByUserIdAndIsDelete(String userId, boolean isDelete){
        return getCourierFeedbackDao().queryFeedbacksByUserIdAndIsDelete(userId,isDelete)
                .map(new Function<List<FeedBackBean>, List<FeedBackBean>>() {
                    @Override
                    public List<FeedBackBean> apply(List<FeedBackBean> feedBackBeans) {
                        // An empty list skips the loop and passes through unchanged.
                        if(feedBackBeans!=null && !feedBackBeans.isEmpty()){
                            // Removal goes through the Iterator so the list can be pruned in place
                            // while it is walked; calling remove on a standard list inside a
                            // for-each loop would throw ConcurrentModificationException.
                            Iterator<FeedBackBean> iterator = feedBackBeans.iterator();
                            while (iterator.hasNext()){
                                FeedBackBean feedBackBean = iterator.next();
                                if(StringUtils.isEmpty(feedBackBean.getTaskSeqNumber())){
                                    iterator.remove();
                                }
                            }
                        }
                        return feedBackBeans;
                    }
                })
                .compose(SchedulerHelper.<List<FeedBackBean>>applySingleSchedulers());
    }

    /**
     * Fetches the DAO from the singleton database helper on every call instead of keeping it in a
     * field.
     */
    private CourierFeedbackDao getCourierFeedbackDao(){
        return FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao();
    }

    /**
     * APP问题建议
     */
    public static List<AppSuggestionBean> getAppSuggestions(){
        // Builds the tree bottom-up, so each child list is filled before the group that holds it
        // is created. The result has two top-level entries. Entry "1" holds six hardware groups
        // that have no children. Entry "2" holds eight groups with 6, 4, 1, 2, 1, 1, 2 and 6
        // children, for 23 children in all.
        List<AppSuggestionBean> appSuggestions = new ArrayList<>();
        List<ProblemGroupItemBean> hardwares = new ArrayList<>();
        List<ProblemGroupItemBean> sendReceives = new ArrayList<>();
        List<ProblemChildItemBean> receiveArticles = new ArrayList<>();
        List<ProblemChildItemBean> sendSuccesss = new ArrayList<>();
        List<ProblemChildItemBean> scanTransfers = new ArrayList<>();
        List<ProblemChildItemBean> scanExpressTransfers = new ArrayList<>();
        List<ProblemChildItemBean> publishs = new ArrayList<>();
        List<ProblemChildItemBean> exceptions = new ArrayList<>();
        List<ProblemChildItemBean> statistics = new ArrayList<>();
        List<ProblemChildItemBean> pays = new ArrayList<>();

        // Hardware groups get ids 1 to 6 and a null child list, so they carry only two texts; any
        // code reading their children must cope with null.
        ProblemGroupItemBean net = new ProblemGroupItemBean(1,
                getString(R.string.handware_problem_net_text1),
                getString(R.string.handware_problem_net_text2),
                null);
        ProblemGroupItemBean screen = new ProblemGroupItemBean(2,
                getString(R.string.handware_problem_screen_text1),
                getString(R.string.handware_problem_screen_text2),
                null);
        ProblemGroupItemBean scanning = new ProblemGroupItemBean(3,
                getString(R.string.handware_problem_scan_text1),
                getString(R.string.handware_problem_scan_text2),
                null);
        ProblemGroupItemBean sim = new ProblemGroupItemBean(4,
                getString(R.string.handware_problem_sim_text1),
                getString(R.string.handware_problem_sim_text2),
                null);
        ProblemGroupItemBean battery = new ProblemGroupItemBean(5,
                getString(R.string.handware_problem_battery_text1),
                getString(R.string.handware_problem_battery_text2),
                null);
        ProblemGroupItemBean flash = new ProblemGroupItemBean(6,
                getString(R.string.handware_problem_flash_text1),
                getString(R.string.handware_problem_flash_text2),
                null);
        // Insertion order sets list order, and it matches the ids 1 to 6.
        hardwares.add(net);
        hardwares.add(screen);
        hardwares.add(scanning);
        hardwares.add(sim);
        hardwares.add(battery);
        hardwares.add(flash);

        // The second argument is the string id of the top-level entry; the send/receive entry
        // further down uses "2".
        appSuggestions.add(new AppSuggestionBean(getString(R.string.handware_problem_text),
                "1", hardwares));


        // Child ids take the form "group.item", and the prefix matches the numeric id of the group
        // that will hold the child. For example, "1.x" children go into groupItem1 and "8.x"
        // children go into groupItem8.
        ProblemChildItemBean receive1 = new ProblemChildItemBean("1.1",
                getString(R.string.sp_problem_time_text1),
                getString(R.string.sp_problem_time_text2));
        ProblemChildItemBean receive2 = new ProblemChildItemBean("1.2",
                getString(R.string.sp_problem_repeatscan_text1),
                getString(R.string.sp_problem_repeatscan_text2));
        ProblemChildItemBean receive3 = new ProblemChildItemBean("1.3",
                getString(R.string.sp_problem_message_text1),
                getString(R.string.sp_problem_message_text2));
        ProblemChildItemBean receive4 = new ProblemChildItemBean("1.4",
                getString(R.string.sp_problem_pickphoto_text1),
                getString(R.string.sp_problem_pickphoto_text2));
        ProblemChildItemBean receive5 = new ProblemChildItemBean("1.5",
                getString(R.string.sp_problem_destination_text1),
                getString(R.string.sp_problem_destination_text2));
        ProblemChildItemBean receive6 = new ProblemChildItemBean("1.6",
                getString(R.string.receive_failure),
                getString(R.string.sp_problem_pick_text2));
        receiveArticles.add(receive1);
        receiveArticles.add(receive2);
        receiveArticles.add(receive3);
        receiveArticles.add(receive4);
        receiveArticles.add(receive5);
        receiveArticles.add(receive6);

        ProblemChildItemBean sendSuccess1 = new ProblemChildItemBean("2.1",
                getString(R.string.sp_problem_delivery_text1),
                getString(R.string.sp_problem_delivery_text2));
        // Reuses the same repeat-scan strings as receive2, so identical text appears under two
        // groups with the distinct ids 1.2 and 2.2.
        ProblemChildItemBean sendSuccess2 = new ProblemChildItemBean("2.2",
                getString(R.string.sp_problem_repeatscan_text1),
                getString(R.string.sp_problem_repeatscan_text2));
        ProblemChildItemBean sendSuccess3 = new ProblemChildItemBean("2.3",
                getString(R.string.sp_problem_scanfail_text1),
                getString(R.string.sp_problem_scanfail_text2));
        ProblemChildItemBean sendSuccess4 = new ProblemChildItemBean("2.4",
                getString(R.string.sp_problem_deliveryexception_text1),
                getString(R.string.sp_problem_deliveryexception_text2));
        sendSuccesss.add(sendSuccess1);
        sendSuccesss.add(sendSuccess2);
        sendSuccesss.add(sendSuccess3);
        sendSuccesss.add(sendSuccess4);

        // Groups with a single child still get a real list, which keeps their children non-null,
        // unlike the hardware groups.
        ProblemChildItemBean scanTransfer = new ProblemChildItemBean("3.1",
                getString(R.string.sp_problem_transfer_text1),
                getString(R.string.sp_problem_transfer_text2));
        scanTransfers.add(scanTransfer);

        ProblemChildItemBean scanExpressTransfer1 = new ProblemChildItemBean("4.1",
                getString(R.string.handover_exception),
                getString(R.string.sp_problem_handover_text2));
        ProblemChildItemBean scanExpressTransfer2 = new ProblemChildItemBean("4.2",
                getString(R.string.sp_problem_handoverscan_text1),
                getString(R.string.sp_problem_handoverscan_text2));
        scanExpressTransfers.add(scanExpressTransfer1);
        scanExpressTransfers.add(scanExpressTransfer2);

        ProblemChildItemBean publish1 = new ProblemChildItemBean("5.1",
                getString(R.string.sp_problem_release_failure),
                getString(R.string.sp_problem_release_failure_error));
        publishs.add(publish1);

        ProblemChildItemBean exception1 = new ProblemChildItemBean("6.1",
                getString(R.string.sp_problem_mark_exception),
                getString(R.string.sp_problem_mark_exception_error));
        exceptions.add(exception1);

        ProblemChildItemBean statistic1 = new ProblemChildItemBean("7.1",
                getString(R.string.sp_problem_express_statistics),
                getString(R.string.sp_problem_express_statistics_error));
        ProblemChildItemBean statistic2 = new ProblemChildItemBean("7.2",
                getString(R.string.history_record),
                getString(R.string.sp_problem_data_exception));
        statistics.add(statistic1);
        statistics.add(statistic2);

        ProblemChildItemBean pay1 = new ProblemChildItemBean("8.1",
                getString(R.string.sp_problem_cod_pay),
                getString(R.string.sp_problem_cod_pay_error));
        ProblemChildItemBean pay2 = new ProblemChildItemBean("8.2",
                getString(R.string.sp_problem_depostie_card_pay),
                getString(R.string.sp_problem_depostie_card_pay_error));
        ProblemChildItemBean pay3 = new ProblemChildItemBean("8.3",
                getString(R.string.sp_problem_depostie_card_scan),
                getString(R.string.sp_problem_depostie_card_scan_error));
        ProblemChildItemBean pay4 = new ProblemChildItemBean("8.4",
                getString(R.string.sp_problem_pay),
                getString(R.string.sp_problem_pay_hint));
        ProblemChildItemBean pay5 = new ProblemChildItemBean("8.5",
                getString(R.string.sp_problem_qrcode),
                getString(R.string.sp_problem_qrcode_pay));
        ProblemChildItemBean pay6 = new ProblemChildItemBean("8.6",
                getString(R.string.sp_problem_coupons),
                getString(R.string.sp_problem_coupons_use));
        pays.add(pay1);
        pays.add(pay2);
        pays.add(pay3);
        pays.add(pay4);
        pays.add(pay5);
        pays.add(pay6);

        // 收发件相关
        ProblemGroupItemBean groupItem1 = new ProblemGroupItemBean(1,
                getString(R.string.receive_article),
                getString(R.string.sp_problem_receive_article),
                receiveArticles);
        ProblemGroupItemBean groupItem2 = new ProblemGroupItemBean(2,
                getString(R.string.send_success),
                getString(R.string.sp_problem_send_success),
                sendSuccesss);
        ProblemGroupItemBean groupItem3 = new ProblemGroupItemBean(3,
                getString(R.string.scan_transfer),
                getString(R.string.sp_problem_scan_transfer),
                scanTransfers);
        ProblemGroupItemBean groupItem4 = new ProblemGroupItemBean(4,
                getString(R.string.scan_express_transfer),
                getString(R.string.sp_problem_scan_express_transfer),
                scanExpressTransfers);
        ProblemGroupItemBean groupItem5 = new ProblemGroupItemBean(5,
                getString(R.string.publish),
                getString(R.string.sp_problem_publish),
                publishs);
        ProblemGroupItemBean groupItem6 = new ProblemGroupItemBean(6,
                getString(R.string.exception),
                getString(R.string.sp_problem_exception),
                exceptions);
        ProblemGroupItemBean groupItem7 = new ProblemGroupItemBean(7,
                getString(R.string.statistics),
                getString(R.string.sp_problem_statistics),
                statistics);
        ProblemGroupItemBean groupItem8 = new ProblemGroupItemBean(8,
                getString(R.string.title_activity_pay),
                getString(R.string.sp_problem_title_activity_pay),
                                pays);

        // The order here sets list order, and it follows ids 1 to 8 so the children's "n.x"
        // prefixes line up with their positions.
        sendReceives.add(groupItem1);
        sendReceives.add(groupItem2);
        sendReceives.add(groupItem3);
        sendReceives.add(groupItem4);
        sendReceives.add(groupItem5);
        sendReceives.add(groupItem6);
        sendReceives.add(groupItem7);
        sendReceives.add(groupItem8);

        // The second top-level entry comes after the hardware entry, giving the list the ids "1"
        // then "2".
        appSuggestions.add(new AppSuggestionBean(getString(R.string.send_receive_about),
                "2", sendReceives));

        // Every call returns new lists and new bean instances, so callers may modify the result
        // without affecting later calls.
        return appSuggestions;
    }

    /**
     * Rebuilds the catalogue on each call and sets it with setValue, which LiveData requires on
     * the main thread; every call re-notifies active observers even though the content is the
     * same.
     */
    public MutableLiveData<List<AppSuggestionBean>> getAppSuggestionsObservable() {
        appSuggestionsObservable.setValue(getAppSuggestions());
        return appSuggestionsObservable;
    }

    /**
     * Static so that the static getAppSuggestions can turn resource ids into text through ResUtil
     * without needing a Context.
     */
    private static String getString(@StringRes int id){
        return ResUtil.getString(id);
    }
}

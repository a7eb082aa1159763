/*
 * Observable holder of four unread counters that data binding reads in three forms: raw numbers,
 * capped strings and a capped total. Each setter stores its counter and fires change events for
 * that counter, its capped text and the total, so one call refreshes every bound view. The getters
 * compute the text on each read and keep no cache.
 */
package com.elmelix.unite.digitalplatform.module.message.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.elmelix.unite.digitalplatform.BR;

/**
 * 消息中心各标签的未读数; 超过99显示"99+"
 */
public class MsgCenterModel extends BaseObservable {

    private long unReadThirdAppMsgCount;
    private long unReadSystemMsgsCount;
    private long unReadUserNewsCount;
    private long unReadAnnountCount;

    public void setUnReadThirdAppMsgCount(long count) {
        unReadThirdAppMsgCount = count;
        notifyPropertyChanged(BR.unReadThirdAppMsgCount);
        notifyPropertyChanged(BR.unReadThirdAppMsgCountAdapt);
        notifyPropertyChanged(BR.unReadTotalContent);
    }

    /**
     * Writes unReadSystemMsgsCount, so the system-message counter and its bindings are the ones
     * this setter updates.
     */
    public void setUnReadPDMessageCount(long count) {
        unReadSystemMsgsCount = count;
        notifyPropertyChanged(BR.unReadSystemMsgsCount);
        notifyPropertyChanged(BR.unReadSystemMsgsCountAdapt);
        notifyPropertyChanged(BR.unReadTotalContent);
    }

    public void setUnReadUserNewsCount(long count) {
        unReadUserNewsCount = count;
        notifyPropertyChanged(BR.unReadUserNewsCount);
        notifyPropertyChanged(BR.unReadUserNewsCountAdapt);
        notifyPropertyChanged(BR.unReadTotalContent);
    }

    public void setUnReadAnnountCount(long count) {
        unReadAnnountCount = count;
        notifyPropertyChanged(BR.unReadAnnountCount);
        notifyPropertyChanged(BR.unReadAnnountCountAdapt);
        notifyPropertyChanged(BR.unReadTotalContent);
    }

    @Bindable
    public long getUnReadThirdAppMsgCount() {
        return unReadThirdAppMsgCount;
    }

    @Bindable
    public long getUnReadSystemMsgsCount() {
        return unReadSystemMsgsCount;
    }

    @Bindable
    public long getUnReadUserNewsCount() {
        return unReadUserNewsCount;
    }

    @Bindable
    public long getUnReadAnnountCount() {
        return unReadAnnountCount;
    }

    @Bindable
    public String getUnReadThirdAppMsgCountAdapt() {
        return adapt(unReadThirdAppMsgCount);
    }

    @Bindable
    public String getUnReadSystemMsgsCountAdapt() {
        return adapt(unReadSystemMsgsCount);
    }

    @Bindable
    public String getUnReadUserNewsCountAdapt() {
        return adapt(unReadUserNewsCount);
    }

    @Bindable
    public String getUnReadAnnountCountAdapt() {
        return adapt(unReadAnnountCount);
    }

    /**
     * 全部未读数, 为0时为空串
     */
    @Bindable
    public String getUnReadTotalContent() {
        // The four raw counters are summed before capping. For example, 60 + 50 + 0 + 0 gives 110
        // and shows "99+", while the two tabs still show 60 and 50. A total of 0 or below gives an
        // empty string, where a single tab would show "0".
        long total = unReadThirdAppMsgCount + unReadSystemMsgsCount + unReadUserNewsCount + unReadAnnountCount;
        return total <= 0 ? "" : adapt(total);
    }

    private static String adapt(long count) {
        // The cap is strictly above 99: 99 shows "99" and 100 shows "99+". Negative counts are
        // printed as they are.
        return count > 99 ? "99+" : String.valueOf(count);
    }
}

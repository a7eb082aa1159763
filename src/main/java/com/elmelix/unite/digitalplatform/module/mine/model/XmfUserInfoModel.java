/*
 * Data-binding model for four user stats, all held as strings. Gson fills them by their
 * SerializedName keys, and each one defaults to "0". Each setter stores the new value and then
 * calls notifyPropertyChanged with its generated BR id, so bound views refresh. The fields are
 * public, and Gson sets fields directly, so values written either way do not notify views.
 */
package com.elmelix.unite.digitalplatform.module.mine.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.elmelix.unite.digitalplatform.BR;

public class XmfUserInfoModel extends BaseObservable {

    /**
     * 等级值
     */
    @SerializedName("level")
    public String level = "0";

    /**
     * 战斗力
     */
    @SerializedName("combatScore")
    public String combatScore = "0";

    /**
     * 警戒线
     */
    @SerializedName("warningLineNum")
    public String warningLineNum = "0";

    /**
     * 分数
     */
    @SerializedName("userScore")
    public String userScore = "0";

    @Bindable
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
        // The notification comes after the assignment so that bound views read the new value.
        notifyPropertyChanged(BR.level);
    }

    @Bindable
    public String getCombatScore() {
        return combatScore;
    }

    public void setCombatScore(String combatScore) {
        this.combatScore = combatScore;
        notifyPropertyChanged(BR.combatScore);

    }

    @Bindable
    public String getWarningLineNum() {
        return warningLineNum;
    }

    public void setWarningLineNum(String warningLineNum) {
        this.warningLineNum = warningLineNum;
        notifyPropertyChanged(BR.warningLineNum);

    }

    @Bindable
    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
        notifyPropertyChanged(BR.userScore);

    }
}

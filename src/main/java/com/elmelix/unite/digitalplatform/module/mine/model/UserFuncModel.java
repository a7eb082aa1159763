/*
 * Data-binding model for a user's level, combat score, warning-line count and credit score. Gson
 * fills it using the SerializedName keys. Every field is a String defaulting to "0". Each setter
 * stores the value and calls notifyPropertyChanged with the matching BR id, so bound views
 * refresh. The fields are public, so direct assignment, as Gson does by reflection, does not
 * notify observers.
 */
package com.elmelix.unite.digitalplatform.module.mine.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.elmelix.unite.digitalplatform.BR;

/**
 * 基础功能模块——用户信息实体类
 */
public class UserFuncModel extends BaseObservable {

    //    等级图标
    @SerializedName("level")
    public String level = "0";

    //    战力图标
    @SerializedName("combatScore")
    public String combatScore = "0";

    //    参与警戒线
    @SerializedName("warningLineNum")
    public String warningLineNum = "0";

    //    信誉积分
    @SerializedName("userScore")
    public String userScore = "0";

    @Bindable
    public String getLevel() {
        return level;
    }

    /**
     * Use this setter rather than the field when bound views must update.
     */
    public void setLevel(String level) {
        this.level = level;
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

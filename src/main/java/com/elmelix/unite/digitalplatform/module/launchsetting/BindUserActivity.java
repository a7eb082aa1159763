/*
 * Shows BindUserFragment in the activity's container and closes when that fragment reports a
 * "click" event. Pressing back either logs the user out or just finishes, depending on two flags
 * of the current courier user.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityBindUserBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.BindUserFragment;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.utils.FragmentUtils;

public class BindUserActivity extends BaseActivity<ActivityBindUserBinding> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_user;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // The fragment is placed during initData into the container defined by the
        // activity_bind_user layout.
        FragmentUtils.showTargetFragment(getSupportFragmentManager(),new BindUserFragment(),R.id.activity_bindUser_flContainer);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void onBackPressed() {
        // When both user flags are true, back logs the user out through LoginHandle instead of
        // returning to the previous screen; otherwise the activity simply finishes.
        if (UserInfoManager.getInstance().getCourierUserInfo().isDeptCodeEqualsBelongDeptCode()
                && UserInfoManager.getInstance().getCourierUserInfo().isThirdEmp()) {
            LoginHandle.getInstance().logout(true);
        } else {
            finish();
        }
    }

    @Override
    public void eventOccur(Bundle data) {
        // Both "bindSuccess" and "btnLeftOnClick" (the value BottomViewModel posts for its left
        // button) close the activity; any other value, including a missing key, is ignored.
        String click = data.getString("click");
        if ("bindSuccess".equals(click)) {
            finish();
        } else if ("btnLeftOnClick".equals(click)) {
            finish();
        }
    }
}

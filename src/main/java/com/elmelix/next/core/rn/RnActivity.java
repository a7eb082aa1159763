/*
 * Hosts the NextApp React Native component for signed-in users and sends anyone who is not logged
 * in to the launch screen instead.
 */
package com.elmelix.next.core.rn;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.next.utils.StatusBarUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

public class RnActivity extends SfReactActivity {

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // The React delegate is created and started inside super.onCreate, so it runs before the
        // login check below.
        super.onCreate(savedInstanceState);
        //未登录，跳转到启动页
        if (!UserInfoManager.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClassName("com.elmelix.next", "com.elmelix.next.core.LaunchActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        StatusBarUtils.setTransparent(this);
    }

    protected Bundle setLaunchOptions() {

        // getExtras returns null when the intent carries no extras, so the component can start
        // with no launch options.
        return getIntent().getExtras();
    }

    @Override
    protected String getMainComponentName() {
        return "NextApp";
    }
}

package com.elmelix.unite.digitalplatform.module.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.message.activity.PlatformMessageListActivity;
import com.elmelix.unite.digitalplatform.module.message.adapter.ThirdAppMsgAdapter;
import com.elmelix.unite.digitalplatform.module.message.fragment.MsgCenterFragmentNew;
import com.elmelix.unite.digitalplatform.module.message.fragment.ThirdAppMsgFragment;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The message tab of the home screen: stored platform messages of the courier count as unread
 * and list once per app.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterFragmentNewTest {

    private static void store(String pushContent, long time) {
        SystemMessageBean message = new SystemMessageBean();
        message.setUsername("01369001");
        message.setPushMessageType("3000");
        message.setReceiveTime(time);
        message.setDescription("您有新的任务啦");
        message.setContent("{\"pushMessageType\":\"3000\",\"pushContent\":" + pushContent + "}");
        message.messageId_taskId_username = "M" + time + "_01369001";
        LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().insertItem(message);
    }

    @Test
    public void unreadPlatformMessagesListOncePerApp() throws Exception {
        AppBoot.signedIn("01369001", "755A");
        MicroServiceManager.getInstance().clearCache();
        // announcements other tests of this run pulled from the backend count as unread too: the courier has read them
        for (AnnounceDetailBean read : LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryNewUnReadAnnouncementList("01369001")) {
            AnnouncementRepo.setReadStatusAnnoucement(read);
        }
        store("\"{\\\"serviceId\\\":\\\"FCWEB\\\",\\\"title\\\":\\\"丰侠\\\",\\\"payload\\\":\\\"{}\\\"}\"", 3000);
        store("\"{\\\"serviceId\\\":\\\"FCWEB\\\",\\\"title\\\":\\\"丰侠\\\"}\"", 2000);

        HomeActivity home = Screens.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Bundle tab = new Bundle();
        tab.putString("page", "message_page");
        home.eventOccur(tab);
        Screens.idle();
        MsgCenterFragmentNew center = (MsgCenterFragmentNew) home.getSupportFragmentManager().findFragmentByTag("message_page");
        TextView unread = center.getView().findViewById(R.id.digitalPlatform_msg_tvMsgCount);
        Screens.waitFor("the unread count", () -> "2".equals(unread.getText().toString()));

        ThirdAppMsgFragment apps = (ThirdAppMsgFragment) center.getChildFragmentManager().getFragments().get(0);
        Screens.waitFor("the app rows", () -> adapter(apps) != null && !adapter(apps).getData().isEmpty());
        List<MessageCenterBean> rows = adapter(apps).getData();
        assertEquals(1, rows.size());
        assertEquals("丰侠", rows.get(0).getTitle());

        RecyclerView list = Screens.views(apps.getView(), RecyclerView.class).get(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent open = Screens.next();
        assertEquals(PlatformMessageListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("FCWEB", open.getStringExtra("serviceId"));
    }

    @Test
    public void markReadButtonOfAnUnreadAppRowAsksToMarkItRead() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageCenterBean unread = new MessageCenterBean();
        unread.setType("3000");
        unread.setTitle("丰侠");
        unread.setDesc("您有新的任务啦");
        final int[] asked = {-1};
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new ThirdAppMsgAdapter(new ArrayList<>(Collections.singletonList(unread)),
                (action, position, bean) -> asked[0] = action));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.getChildAt(0).findViewById(R.id.fl_mark_read).performClick();
        assertEquals(ThirdAppMsgAdapter.OnItemClickListener.ACTION_READ, asked[0]);
    }

    private static ThirdAppMsgAdapter adapter(ThirdAppMsgFragment fragment) {
        RecyclerView list = Screens.views(fragment.getView(), RecyclerView.class).get(0);
        return (ThirdAppMsgAdapter) list.getAdapter();
    }
}

/*
 * Checks that the channel manager creates its five notification channels on the system
 * NotificationManager exactly once, however often it is called, and that the on-demand check adds
 * one known channel and ignores an unknown id. setUp records how many channels already exist, so
 * both tests assert a difference from that count, not a fixed total.
 */
package com.elmelix.unite.digitalplatform.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The five notification channels, and one channel made again when it is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelManagerTest {

    private NotificationManager manager;
    /**
     * Count taken before each test acts, so the assertions measure only the channels the test
     * itself adds.
     */
    private int before;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the app's start already made the push service's channel
        before = manager.getNotificationChannels().size();
    }

    @Test
    public void createsTheFiveChannelsOnce() {
        NotificationChannelManager.createFengyuanNotificationChannel(manager);
        // The repeated call must add nothing: creating a channel whose id already exists does not
        // register a second one, so the total stays at before + 5.
        NotificationChannelManager.createFengyuanNotificationChannel(manager);
        assertEquals(before + 5, manager.getNotificationChannels().size());
        NotificationChannel order = manager.getNotificationChannel(Channel.ORDER_TASK.channelId);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, order.getImportance());
        assertTrue(order.shouldVibrate());
        assertNull(order.getSound());
    }

    @Test
    public void missingChannelIsMadeOnDemandAndUnknownIdsAreIgnored() {
        // This call is given no manager, yet its channel is read back through the manager from
        // setUp, so both reach the same system service.
        NotificationChannelManager.checkAndCreateNotificationChannel(Channel.OTHER_NOTIFICATION.channelId);
        NotificationChannelManager.checkAndCreateNotificationChannel("no_such_channel");
        // Only OTHER_NOTIFICATION adds a channel: the unknown id creates nothing and does not
        // throw.
        assertEquals(before + 1, manager.getNotificationChannels().size());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                manager.getNotificationChannel(Channel.OTHER_NOTIFICATION.channelId).getImportance());
    }
}

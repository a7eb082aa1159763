package com.elmelix.basestore;

import android.app.Application;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.localstorge.LocalStoreDataBase;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.LocalStoreImpl;
import com.elmelix.basestore.login.face.UserInfoForFaceDbHelper;
import com.elmelix.basestore.login.face.table.UserInfoForFace;
import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.pluginstorge.PluginStoreDbHelper;
import com.elmelix.basestore.recordinfo.RecordInfoDbHelper;
import com.elmelix.basestore.rnpackagestorge.RNStoreDbHelper;
import com.elmelix.basestore.sfsyncinfo.SFSyncInfoStoreDataBase;
import com.elmelix.basestore.sfsyncinfo.SFSyncInfoStoreHelper;
import com.elmelix.basestore.sfsyncinfo.SFSyncInfoStoreImpl;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.rim.module.MessageModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Room stores open, migrate and answer their DAO queries; the RN message module keeps a message JS accepts,
 * finds it by the courier and its type and writes its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseStoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void storesOpenAndAnswerTheirQueries() {
        List<IDbHelper<? extends RoomDatabase>> helpers = Arrays.<IDbHelper<? extends RoomDatabase>>asList(
                LocalStoreHelper.getInstance(), FeedbackLocalDbHelper.getInstance(), OpsConfigStoreHelper.getInstance(),
                PluginStoreDbHelper.getInstance(), RecordInfoDbHelper.getInstance(), RNStoreDbHelper.getInstance(),
                SFSyncInfoStoreHelper.getInstance(), UserInfoForFaceDbHelper.getInstance());
        for (IDbHelper<? extends RoomDatabase> helper : helpers) {
            assertTrue(helper.getRoomDB().getOpenHelper().getWritableDatabase().isOpen());
        }
        AnnounceDetailBean announce = new AnnounceDetailBean();
        announce.msgId = "m1";
        announce.username = "u1";
        LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().insertItem(announce);
        assertEquals(1, LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryNewUnReadAnnouncementList("u1").size());

        SystemMessageBean message = new SystemMessageBean();
        message.username = "u1";
        message.pushMessageType = "1000";
        message.messageId_taskId_username = "9_t_u1";
        LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().insertItem(message);
        assertEquals(1, LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao()
                .updateAppMsgByUsernameAndId("u1", "9_t_u1"));

        UserInfoForFace face = new UserInfoForFace();
        face.setEmpNum("e1");
        face.setPhoneNum("13800000000");
        face.setIsFaceRegistered(1);
        UserInfoForFaceDbHelper.getInstance().getRoomDB().getUserInfoDao().updateOrInsert(face);
        assertEquals(1, UserInfoForFaceDbHelper.getInstance().getRoomDB().getUserInfoDao()
                .getUserInfoByPhoneNum("13800000000").isFaceRegistered());
    }

    @Test
    public void markingANewsItemReadLeavesAnotherWhoseIdHoldsItsId() {
        for (String msgId : new String[]{"12", "123"}) {
            SystemMessageBean news = new SystemMessageBean();
            news.username = "u3";
            news.pushMessageType = "3003";
            news.messageId_taskId_username = msgId + "_u3";
            news.content = "{\"pushMessageType\":\"3003\",\"pushContent\":\"{\\\"msgId\\\":\\\"" + msgId + "\\\"}\"}";
            LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().insertItem(news);
        }
        assertEquals(1, LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao()
                .updateUserNewStatus("u3", "12", Collections.singletonList("3003")));
    }

    @Test
    public void jsMessagesAreFoundByCourierAndTypeAndTheirExtrasWritten() {
        AppBoot.signedIn("01369001", "755A");
        MessageModule messages = new MessageModule(new ReactApplicationContext(app));
        final List<String> accepted = new ArrayList<>();
        messages.acceptMessage(false, JavaOnlyMap.of("messageId", "m-7", "pushSystemMessageType", "1000",
                "messageTime", "2024-05-01 10:00:00", "extras", "{}"), new PromiseImpl(new Callback() {
                    @Override
                    public void invoke(Object... args) {
                        accepted.add("resolved");
                    }
                }, null));
        assertEquals("[resolved]", accepted.toString());
        String stored = messages.getMessage("01369001", "1000");
        assertTrue(stored, stored.contains("m-7"));

        messages.updateMessageExtras("01369001", "1000", "seen");
        assertTrue(messages.getMessage("01369001", "1000").contains("\"extras\":\"seen\""));
        String mainExtras = null;
        for (MainSystemMessageBean main : LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao()
                .refreshPDMessageBeans("01369001")) {
            if ("m-7".equals(main.getMessageId())) {
                mainExtras = main.getExtras();
            }
        }
        assertEquals("seen", mainExtras);
        // the courier's unread messages are counted elsewhere
        LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao().deleteTimeoutMessage("01369001", "1000", "9");
        LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao().deleteTimeoutMessage("01369001", "1000", "9");
    }

    /** A version-12 localstore is brought to 14 by its steps and keeps its messages. */
    @Test
    public void localStoreMigratesFromVersionTwelve() throws Exception {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("localstore12"), null);
        old.execSQL("CREATE TABLE systemMessage (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, messageId INTEGER NOT NULL, "
                + "resourceId TEXT, openType INTEGER NOT NULL, pkgContent TEXT, title TEXT, content TEXT, description TEXT, "
                + "msgType INTEGER NOT NULL, createTime TEXT, pushMessageType TEXT, readStatus INTEGER NOT NULL, username TEXT, "
                + "receiveTime INTEGER NOT NULL, messageId_taskId_username TEXT, selected INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE announce_info_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, msgId TEXT, content TEXT, "
                + "title TEXT, msgTime INTEGER NOT NULL, username TEXT, readSign INTEGER NOT NULL, pushMessageType TEXT, "
                + "announceType INTEGER NOT NULL, expireTime INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE mainSystemMessage (messageId TEXT NOT NULL, pushSystemMessageType TEXT, messageType TEXT, "
                + "description TEXT, messageTime TEXT, pushBean TEXT, title TEXT, routeName TEXT, pageName TEXT, server TEXT, "
                + "source TEXT, empNum TEXT, itemRouteEnable TEXT, itemRouteName TEXT, readStatus INTEGER NOT NULL, "
                + "id INTEGER NOT NULL, extras TEXT, taskId TEXT, PRIMARY KEY(messageId))");
        old.execSQL("CREATE TABLE subSystemMessage (messageId TEXT NOT NULL, pushSystemMessageType TEXT, pushBean TEXT, "
                + "empNum TEXT, messageTime TEXT, readStatus INTEGER NOT NULL, extras TEXT, fbUnReadType INTEGER NOT NULL, "
                + "taskId TEXT, PRIMARY KEY(messageId))");
        old.execSQL("INSERT INTO systemMessage (messageId, openType, msgType, readStatus, username, receiveTime, selected) "
                + "VALUES (1, 0, 0, 0, 'u1', 0, 0)");
        old.setVersion(12);
        old.close();
        SupportSQLiteDatabase db = Room.databaseBuilder(app, LocalStoreDataBase.class, "localstore12").fallbackToDestructiveMigration()
                .addMigrations(new LocalStoreImpl().getMigrations()).build().getOpenHelper().getWritableDatabase();
        Cursor c = db.query("SELECT id FROM systemMessage WHERE username = 'u1'");
        assertEquals(1, c.getCount());
        c.close();
        assertEquals(14, db.getVersion());
        db.close();
    }

    /** The sfSyncInfoStore steps 1->2->3->4 from the string-array resources keep a version-1 row. */
    @Test
    public void sfSyncStoreMigratesFromVersionOne() throws Exception {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("sfSyncInfoStore"), null);
        old.execSQL("CREATE TABLE sfSyncInfo (msgId TEXT NOT NULL, connTime INTEGER NOT NULL, host TEXT, headerMap TEXT, "
                + "bodyBytes TEXT, username TEXT, httptype INTEGER NOT NULL, tokenFrom INTEGER NOT NULL, PRIMARY KEY(msgId))");
        old.execSQL("INSERT INTO sfSyncInfo (msgId, connTime, httptype, tokenFrom) VALUES ('a', 1, 0, 0)");
        old.setVersion(1);
        old.close();
        SupportSQLiteDatabase db = Room.databaseBuilder(app, SFSyncInfoStoreDataBase.class, "sfSyncInfoStore")
                .addMigrations(new SFSyncInfoStoreImpl().getMigrations()).build().getOpenHelper().getWritableDatabase();
        Cursor c = db.query("SELECT msgId, expiredTime FROM sfSyncInfo");
        assertEquals(1, c.getCount());
        c.close();
        assertEquals(4, db.getVersion());
        db.close();
    }
}

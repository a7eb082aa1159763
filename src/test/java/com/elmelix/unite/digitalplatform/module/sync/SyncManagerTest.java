/*
 * Opens the home screen's mine tab and taps the 同步丰小哥 row twice. The first tap finds no ops switch
 * and only toasts. The second tap follows an inserted switch record, so a confirm dialog appears,
 * and the test taps 继续 in it. The download and unpacking run asynchronously, so the test waits for
 * the unpacked address book file under the app's files directory and checks its content.
 */
package com.elmelix.unite.digitalplatform.module.sync;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab's manual sync of the courier's data: refused while the ops switch is missing; with it on,
 * after the courier confirms, each data type of the area is downloaded and unpacked for the RN pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    @Test
    public void manualSyncFollowsTheOpsSwitch() throws Exception {
        AppBoot.signedIn("01369001", "755A");
        MicroServiceManager.getInstance().clearCache();
        HomeActivity home = Screens.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Bundle tab = new Bundle();
        tab.putString("page", "mine_page");
        home.eventOccur(tab);
        Screens.idle();
        RecyclerView funcs = home.getSupportFragmentManager().findFragmentByTag("mine_page").getView()
                .findViewById(R.id.fragment_mine_rvAppFunc);

        // No FXGAndFYDataSyncFeatureSwitch record exists yet, so the tap is refused with the
        // ops-config toast.
        Screens.clickRow(funcs, "同步丰小哥");
        assertEquals("功能没有开放，请查看OPS配置", ShadowToast.getTextOfLatestToast());

        DispositionMsgDto on = new DispositionMsgDto();
        // The switch record is matched by employee id and by the app's package name as its service
        // id; content "on" enables it.
        on.empId = "01369001";
        on.serviceId = home.getPackageName();
        on.dispositionTitle = "FXGAndFYDataSyncFeatureSwitch";
        on.dispositionContent = "on";
        OpsConfigStoreHelper.getDB().getOpsConfigDao().insertItem(on);
        Screens.clickRow(funcs, "同步丰小哥");
        // The latest dialog is the confirmation that the second tap opened; the sync starts only
        // after 继续 is tapped.
        Dialog ask = ShadowDialog.getLatestDialog();
        Screens.views(ask.getWindow().getDecorView(), TextView.class).stream()
                .filter(v -> "继续".contentEquals(v.getText())).findFirst().get().performClick();

        // Unpacked files are named after the username with a numeric suffix; this one is expected
        // to hold the address book.
        File addressBook = new File(home.getFilesDir(), "unzip/01369001_1.json");
        // The file's existence signals that the download and the unpacking have both finished.
        Screens.waitFor("the address book", addressBook::exists);
        assertTrue(new String(Files.readAllBytes(addressBook.toPath()), StandardCharsets.UTF_8).contains("Futian address book"));
        // Lets remaining sync requests end before the test returns.
        Screens.settle();
    }
}

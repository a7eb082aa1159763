/*
 * Two screen-level tests. The first walks from the home screen's mine tab, through the
 * account-security row and the change-password row, by clicking rows by their text and opening
 * each started intent with Screens.next. It then fills the three password fields and submits. The
 * second executes NotifyManagerActivity's new-task command directly against UserInfoManager's
 * shared visibility flag. That flag is set before the screen opens, because the command's path
 * depends on it.
 */
package com.elmelix.unite.digitalplatform.module.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.AccountSecurityActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.ChangePwdActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.NotifyManagerActivity;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * From the mine tab through account and security to the change of password, begun behind the HTTP SDK's key
 * check: a new password typed twice differently is refused on the screen; a valid change goes to the backend, which
 * compares the old password with the courier's. The password's AES key is a placeholder (kept in force), so the body
 * carries "AES_null" for each password: even the right old password is refused, and the password stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @Test
    public void mineTabToChangePassword() throws Exception {
        StandIns.behindKeyCheck();
        AppBoot.signedIn("01369001", "755A");
        MicroServiceManager.getInstance().clearCache();
        HomeActivity home = Screens.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Bundle tab = new Bundle();
        tab.putString("page", "mine_page");
        home.eventOccur(tab);
        Screens.idle();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("mine_page");
        // clickRow finds the row by its visible text, so renaming a row breaks this navigation.
        Screens.clickRow(mine.getView().findViewById(R.id.fragment_mine_rvAppFunc), "账号与安全");
        AccountSecurityActivity security = Screens.open(Screens.next());
        Screens.clickRow(security.findViewById(R.id.accountSecurity_rvFuncs), "修改密码");
        ChangePwdActivity screen = Screens.open(Screens.next());

        // Field order is old, new, repeat: index 0 gets Pass1234, the stored password checked at
        // the end.
        List<EditText> fields = Screens.views(screen.getWindow().getDecorView(), EditText.class);
        TextView submit = Screens.views(screen.getWindow().getDecorView(), TextView.class).stream()
                .filter(v -> "提交".contentEquals(v.getText())).findFirst().get();
        // Submit stays disabled until the fields are filled; the idle below lets the text watchers
        // enable it.
        assertFalse(submit.isEnabled());
        fields.get(0).setText("Pass1234");
        fields.get(1).setText("Xyz67890");
        // Swaps the last two digits of the new password, so the screen refuses the change locally
        // with a toast before any request.
        fields.get(2).setText("Xyz67809");
        Screens.idle();
        assertTrue(submit.isEnabled());
        submit.performClick();
        Screens.idle();
        assertEquals("两次密码不一致, 请确认", ShadowToast.getTextOfLatestToast());

        fields.get(2).setText("Xyz67890");
        submit.performClick();
        // The backend's answer replaces the local toast, so the test waits for the toast text to
        // change rather than for a fixed time.
        Screens.waitFor("the backend's answer", () -> !"两次密码不一致, 请确认".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("old password is wrong", ShadowToast.getTextOfLatestToast());
        // On refusal the screen stays open and the stored password is unchanged.
        assertFalse(screen.isFinishing());
        assertEquals("Pass1234", StandIns.store().user("01369001").get("password").getAsString());
    }

    /** A reminder switch that is on asks before it goes off; one that is off goes on at once with a hint. */
    @Test
    public void reminderSwitchesAskBeforeTurningOff() {
        AppBoot.signedIn("01369001", "755A");
        // Starts with the switch on, so that the first command takes the confirm-dialog path.
        UserInfoManager.getInstance().setNewTaskVisible(true);
        NotifyManagerActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), NotifyManagerActivity.class));
        // Executes the bound command directly with a null argument instead of clicking a view.
        screen.viewModel.btnNewTaskOnClick.execute(null);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Nothing changes while the dialog is only showing: the flag stays true until it is
        // confirmed.
        assertTrue(ask.isShowing() && UserInfoManager.getInstance().getNewTaskVisible());
        // right_click_orange is the dialog's confirm button; it closes the dialog and clears both
        // the flag and the view model's status.
        ask.findViewById(R.ViewIds.right_click_orange).performClick();
        assertFalse(ask.isShowing() || UserInfoManager.getInstance().getNewTaskVisible());
        assertFalse(screen.viewModel.newTaskStatus.get());

        // With the switch off, the same command turns it on at once with no dialog and toasts
        // try_listen_tips, formatted with the new_task_notify name.
        screen.viewModel.btnNewTaskOnClick.execute(null);
        assertTrue(UserInfoManager.getInstance().getNewTaskVisible() && screen.viewModel.newTaskStatus.get());
        assertEquals(screen.getString(R.string.try_listen_tips, screen.getString(R.string.new_task_notify)),
                ShadowToast.getTextOfLatestToast());
    }
}

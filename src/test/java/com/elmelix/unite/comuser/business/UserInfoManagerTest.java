/*
 * Exercises the UserInfoManager singleton directly. The first case logs a courier in, switches to
 * the visitor login and checks what survives: the last user name, the login flag and the stored
 * password and remember setting for each user. The second case feeds O2O records that grow one
 * field at a time through permissionOf and records the number checkPermission gives at each stage.
 * Because the same instance carries state from test to test, each case sets the login kind it
 * needs first.
 */
package com.elmelix.unite.comuser.business;

import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.model.bean.UserInfoBean;
import com.sf.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Login flags, remembered user and password, and the O2O account gates of UserInfoManager. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {

    private UserInfoManager users;

    @Before
    public void setUp() {
        // Always the same instance, so values written by earlier tests in the run are still there.
        users = UserInfoManager.getInstance();
    }

    @Test
    public void remembersTheLastUserAndPasswordAcrossLogout() {
        users.setCourierLogin();
        users.setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        users.setLastLoginUserName("01369001");
        users.setPassword("01369001", "Pass1234");
        users.setRemindPassword("01369001", false);
        assertTrue(users.isLogin());

        // Switching to the visitor login ends the session (isLogin false) but keeps the remembered
        // per-user data checked below.
        users.setVisitorLogin();

        assertFalse(users.isLogin());
        assertEquals("01369001", users.getLastLoginUserName());
        assertEquals("Pass1234", users.getPassword("01369001"));
        // A user with no stored password gets the empty string, not null.
        assertEquals("", users.getPassword("01369002"));
        assertFalse(users.isRemindPassword("01369001"));
        // The remember-password setting is true for a user who never had it set, and false only
        // where setRemindPassword stored false.
        assertTrue(users.isRemindPassword("01369002"));
        assertEquals(UserInfoManager.COURIER_LOGIN, users.getLastLoginFlag());
    }

    @Test
    public void o2oAccountIsCheckedGateByGate() {
        // Each record adds fields to the one before. Empty gives 2, bound pay 4, identified 3 (19
        // when isAudit is '2'), with exam 5, paid with manageStatus '02' 6, '03' 9, '04' 16, '01'
        // 0, and isAudit '0' 18.
        assertEquals(2, permissionOf("{}"));
        assertEquals(4, permissionOf("{'bindPay':true,'sfPayId':'p1'}"));
        String identified = "'bindPay':true,'sfPayId':'p1','identifyUrl':'id.png'";
        assertEquals(19, permissionOf("{" + identified + ",'isAudit':'2'}"));
        assertEquals(3, permissionOf("{" + identified + "}"));
        assertEquals(5, permissionOf("{" + identified + ",'onlineExam':true}"));
        String paid = identified + ",'onlineExam':true,'payment':true";
        assertEquals(18, permissionOf("{" + paid + ",'isAudit':'0'}"));
        assertEquals(6, permissionOf("{" + paid + ",'manageStatus':'02'}"));
        assertEquals(9, permissionOf("{" + paid + ",'manageStatus':'03'}"));
        assertEquals(16, permissionOf("{" + paid + ",'manageStatus':'04'}"));
        assertEquals(0, permissionOf("{" + paid + ",'manageStatus':'01'}"));

        users.setVisitorLogin();
        // Under the visitor login the same check gives 7, whatever O2O record was set last.
        assertEquals(7, users.checkPermission());
    }

    /**
     * Replaces the user bean with one that holds only the O2O record, so no courier data from
     * another test affects the result.
     */
    private int permissionOf(String o2oJson) {
        users.setO2oLogin();
        UserBean bean = new UserBean();
        bean.setO2oRes(GsonUtils.json2Bean(o2oJson, UserInfoBean.class));
        users.setUserBean(bean);
        return users.checkPermission();
    }
}

package com.elmelix.unite.comuser.caslogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's CAS client signs in at the CAS stand-in: a TGC for a user of the data file, a service ticket
 * for the backend that validates once, sign-out; a locked account is refused with its code (wrong password and
 * unknown user: LoginBizImplTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CasSignInTest {

    private static CasLoginFilter filter() {
        return new CasLoginFilter(System.getProperty("host.cas"), System.getProperty("host.http"));
    }

    @Test
    public void signInTicketValidateSignOut() throws Exception {
        CasLoginFilter cas = filter();
        // Signs in with the seeded user's mobile number and the "mobile" type. Validation below
        // shows that the number belongs to 01369001.
        JSONObject login = cas.login("13800000001", "Pass1234", "mobile");
        assertTrue(login.toString(), login.getBoolean("success"));
        String tgc = login.getString("TGC");
        assertFalse(login.getString("pwdExpireDate").isEmpty());

        String st = cas.getSTicket(tgc).getString("ST");
        // The first validation names the user. Validating the same ticket again is refused with
        // getTicketFailed, so a ticket is good once only.
        assertEquals("01369001", cas.validateSTicket(st, System.getProperty("host.http")).getString("user"));
        assertEquals(CasErrorFlag.ErrorCode.errorCode_getTicketFailed,
                cas.validateSTicket(st, System.getProperty("host.http")).getInt("errorCode"));

        assertTrue(cas.casLogout(tgc).getBoolean("success"));
        // After sign-out the same TGC can no longer get a ticket.
        assertEquals(CasErrorFlag.ErrorCode.errorCode_getTicketFailed, cas.getSTicket(tgc).getInt("errorCode"));
    }

    @Test
    public void lockedAccountIsRefusedWithItsCode() {
        // optInt gives 0 when the answer has no errorCode, so a success would fail this assertion.
        assertEquals(CasErrorFlag.ErrorCode.errorCode_accountLocked,
                filter().login("01369003", "Pass9999", "emp").optInt("errorCode"));
    }
}

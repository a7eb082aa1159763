package com.elmelix.unite.comuser.manager;

import android.app.Application;
import android.util.Base64;

import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.biz.FaceBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UploadFaceInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.sf.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Face-login state of the logged-in courier (registered at the face gateway + switch), the CAS login type, the face image. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    private Application app;

    @Before
    public void setUp() {
        // The courier has user name, employee number and mobile, so the face checks below can
        // match either of the first two identifiers.
        app = RuntimeEnvironment.getApplication();
        UserInfoManager users = UserInfoManager.getInstance();
        users.setCourierLogin();
        users.setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        UserBean bean = new UserBean();
        bean.setRes(GsonUtils.json2Bean("{'username':'01369001','empNum':'01369001','digitalMobile':'13800000001'}",
                CourierUserInfoBean.class));
        users.setUserBean(bean);
    }

    @Test
    public void faceLoginNeedsRegistrationAndTheSwitchOfTheCurrentCourier() {
        LoginManager.saveFaceRegisterStatus(app, "01369001", true);
        // Registration alone is not enough; the switch is still off.
        assertFalse(LoginManager.isFaceRegistered(app, "01369001"));

        LoginManager.saveFaceLoginSwitchStatus(app, "01369001", true);
        assertTrue(LoginManager.isFaceRegistered(app, "01369001"));
        // The courier's mobile number counts as the same user as the user name 01369001.
        assertTrue(LoginManager.isFaceRegistered(app, "13800000001"));
        // A different user is not registered, even though the stored flags are on.
        assertFalse(LoginManager.isFaceRegistered(app, "01369002"));

        LoginManager.saveFaceLoginSwitchStatus(app, "01369001", false);
        assertFalse(LoginManager.isFaceRegistered(app, "01369001"));
    }

    @Test
    public void faceUploadedToTheGatewayCountsAsRegistered() throws Exception {
        // The upload needs a real file; three bytes are enough for it to be sent.
        File photo = new File(app.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The upload answer is a JSON string, and code "0" comes back.
        assertEquals("0", GsonUtils.json2Bean(AppBoot.await(FaceBiz.uploadFaceInfo("01369001", "Li Lei", photo.getPath())
                .test()).values().get(0), UploadFaceInfoBean.class).getCode());
        // The gateway maps the courier's mobile number back to the employee number.
        assertEquals("01369001", AppBoot.await(FaceBiz.getEmpNum("13800000001").test()).values().get(0));

        // The status fetch runs asynchronously, so the next lines turn the switch on and then poll
        // until the fetched registration has been stored.
        FaceBiz.getFaceRegisterStatusFromNet(app, "01369001");
        LoginManager.saveFaceLoginSwitchStatus(app, "01369001", true);
        Screens.waitFor("the face registration", () -> LoginManager.isFaceRegistered(app, "01369001"));
        assertTrue(LoginManager.isFaceRegistered(app, "01369001"));
    }

    @Test
    public void casTypeFollowsTheAccountAndPassword() {
        assertEquals("mobile", LoginManager.getCasType("13800000001", "Pass1234"));
        // The same account gives "faceId" with this password and "emp" with Pass1234, so the
        // password's form helps pick the type; a mobile number gives "mobile".
        assertEquals("faceId", LoginManager.getCasType("01369001", "0123456789abcdefXYZ"));
        assertEquals("emp", LoginManager.getCasType("01369001", "Pass1234"));
    }

    @Test
    public void faceImageFromTheServerIsKeptLocally() {
        // NO_WRAP keeps the Base64 text on one line. The saved file is the one
        // getFaceImagePathFromLocal reports afterwards.
        File image = LoginManager.saveImageFromNet(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.NO_WRAP));
        assertTrue(image.isFile());
        assertEquals(image.getAbsolutePath(), new File(LoginManager.getFaceImagePathFromLocal()).getAbsolutePath());
    }
}

/*
 * Looks up the installed React Native package for the "fhdApp" service and reports through the
 * listener whether it can be opened. The package's registry name, entry file and install path are
 * copied into the public static fields, but only while those fields are still empty. The package
 * status then picks the path. An installed package calls installed() at once. Any of the four
 * update statuses shows an update dialog whose callbacks later call installed() or noInstall().
 * Any other status, or a missing package, calls neither method, so the caller is never told.
 */
package com.elmelix.unite.digitalplatform.module.study;

import android.content.Context;
import android.util.Log;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.starter.ui.NewUpdateRnDialog;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.UpdateDialog;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

public class CheckFHDUtils {

    public static final String FHD_SERVICE_ID = "fhdApp";

    public static String appStartPage;//app页面的component名字
    public static       String rnEntryFile;//app的入口js文件名
    public static       String rnStartPath;//app的rn包解压的路径
    public              static String FHD_TAB_ROUTER_NAME = "FhdHomePage";
    /**
     * Overwritten on every readyToStart call with the package manager's current entry for the
     * service id, or with null.
     */
    private static ReactNativeInfoObject reactNativeObject;

    public static void readyToStart(Context context,OnInstallLinstener linstener) {
        reactNativeObject = ReactNativeManager.getInstance().getReactNative(FHD_SERVICE_ID);
        if (reactNativeObject != null) {

            // Each field is filled only while empty, so the first non-empty value is kept for the
            // rest of the process even if a later package reports a different one.
            if (StringUtils.isEmpty(appStartPage)) {
                appStartPage = reactNativeObject.getAppRegistryName();
            }
            if (StringUtils.isEmpty(rnEntryFile)) {
                rnEntryFile = reactNativeObject.getEntry();
            }

            if (StringUtils.isEmpty(rnStartPath)) {
                rnStartPath = reactNativeObject.getInstallPath();
            }

            final ReactNativeInfoObject.RNSTATUS rnstatus = reactNativeObject.getRnstatus();

            // Both update kinds, local and network, and both plain and forced updates, share the
            // dialog path, so the listener is called only after the user acts in the dialog.
            switch (rnstatus) {
                case INSTALL:
                    linstener.installed();
                    break;
                case LOCAl_UPDATE:
                case NETWORK_UPDATE:
                case NETWORK_UPDATE_FORCE:
                case LOCAl_UPDATE_FORCE:
                    final NewUpdateRnDialog newUpdateRnDialog = new NewUpdateRnDialog(context, reactNativeObject);
                    // openApp ignores the component name it receives. Both callbacks go back to
                    // the caller's listener, which is captured from the enclosing call.
                    newUpdateRnDialog.setListener(new UpdateDialog.UpdateAppListener() {
                        @Override
                        public void openApp(String compionetName) {
                            Log.d("openApp","openApp");
                            linstener.installed();
                        }

                        @Override
                        public void restartApp() {
                            linstener.noInstall();
                        }
                    });
                    if (!newUpdateRnDialog.isShowing()) {
                        newUpdateRnDialog.show();
                    } else {
                        DigitalplatformLogUtils.e("NewUpdateAppDialog show error:alreadyShow");
                    }
                    break;
                // For other statuses the method returns without any callback, so a caller waiting
                // on the listener gets no answer.
                default:
                    break;
            }
        } else {
            // Neither listener method fires here either; only a debug log records the missing
            // package.
            DigitalplatformLogUtils.d("parameter error reactNativeObject is null!");
        }
    }

    /**
     * Callback contract for readyToStart: at most one of the two methods is called per dialog
     * action.
     */
    public interface OnInstallLinstener {
        void installed();
        void noInstall();
    }
}

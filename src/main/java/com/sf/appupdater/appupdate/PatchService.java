/*
 * Bound service that exposes a patch call through an AIDL binder and runs the merge of the old
 * file and the diff into a new file on a separate thread, so the binder call returns immediately.
 * The result is announced by a broadcast rather than returned to the caller.
 */
package com.sf.appupdater.appupdate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.sf.appupdater.IPatchInterface;
import com.sf.appupdater.utils.patch.Patch;

import java.io.File;

public class PatchService extends Service {

    private IPatchInterface.Stub patchBinder = new IPatchInterface.Stub() {

        @Override
        public void patch(final String oldFilepath, final String newFilepath, final String diffFilepath) throws RemoteException {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int result;
                    try {
                        // 合包
                        result = Patch.bspatch(new File(oldFilepath), new File(newFilepath), new File(diffFilepath));
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = -1;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        result = -1;
                    }
                    // 发送合包完成事件
                    Intent intent = new Intent("com.sf.appupdater.intent.action.PATCH_COMPLETE");
                    intent.putExtra("isSuccessful", result == 0);
                    sendBroadcast(intent);
                }
            }, "PathService-thread").start();
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return patchBinder;
    }
}

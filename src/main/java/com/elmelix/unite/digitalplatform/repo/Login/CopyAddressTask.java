package com.elmelix.unite.digitalplatform.repo.Login;

import android.util.Log;

import com.elmelix.next.comcourier.sfservice.fourlevel.FourlevelAddressUtil;
import com.elmelix.next.comcourier.sfservice.h6.utils.DeviceUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.digitalplatform.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * MEDIUM priority task that copies the bundled service-city database and then initializes
 * four-level address data.
 */
public class CopyAddressTask extends CustomizeTask {
    private final String DB_HELP_TAG = "DBhelp";

    public CopyAddressTask() {
        super(TaskPriority.MEDIUM);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        // 复制 raw 中的服务点城市数据库文件
        copyRawData(R.raw.next_servicecity, DeviceUtil.getServiceDatabaseFile());

        // Runs whether or not the copy succeeded, because the result of copyRawData is ignored.
        FourlevelAddressUtil.initAddress(); //初始化4级地址

        listener.onSuccess("");
    }

    /**
     * Copies only when the target does not exist, so an existing file is kept as it is, whatever
     * its contents. Returns true when the file already exists or the copy finishes, and false on
     * any exception, after deleting a partial copy so the next run copies again.
     */
    public boolean copyRawData(int rawId, final File dbFile) {
        try {
            // 判断是否已存在服务点城市数据
            if (!dbFile.exists()) {
                Log.d(DB_HELP_TAG, "开始插入数据raw文件");
                // 获取raw文件数据
                InputStream inputStream = AppContext.getAppContext().getResources()
                        .openRawResource(rawId);
                FileOutputStream fos = new FileOutputStream(dbFile);
                byte[] buffer = new byte[1024];
                int count = 0;
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                while ((count = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();

                fos.close();
                inputStream.close();
                return true;
            } else {
                Log.d(DB_HELP_TAG, "已存在文件");
                return true;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbFile.delete();
        return false;
    }
}

/*
 * Reads ops_config rows for one empId, optionally narrowed by serviceId and dispositionTitle.
 * Results come as LiveData, an RxJava Single, or a blocking call, and the interface also offers a
 * full-table delete.
 */
package com.elmelix.basestore.opsconfig.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.DispositionMsgDto;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface OpsConfigDao extends BaseDao<DispositionMsgDto> {

    /**
     * Re-emits whenever ops_config changes, through the tracker registered on the database.
     */
    @Query("select * from ops_config where empId = :username ")
    LiveData<List<DispositionMsgDto>> queryOpsValueForUsername(String username);

    @Query("select * from ops_config where empId = :username and serviceId = :serviceid")
    Single<List<DispositionMsgDto>> queryOpsValueForServiceId(String username, String serviceid);

    /**
     * When several rows match, only the first comes back; when none match, the Single fails
     * instead of emitting.
     */
    @Query("select * from ops_config where empId = :username and dispositionTitle = :key and serviceId = :serviceid")
    Single<DispositionMsgDto> queryOpsValueForAppointkey(String username, String key, String serviceid);

    /**
     * Runs on the calling thread and returns null when no row matches.
     */
    @Query("select * from ops_config where empId = :username and dispositionTitle = :key and serviceId = :serviceid")
    DispositionMsgDto queryOpsValueForAppAndKey_Sync(String username,String key, String serviceid);

    /**
     * Returns the count of deleted rows; unlike clearAllTables, it runs no checkpoint or VACUUM.
     */
    @Query("delete from ops_config")
    int clearTab();

}

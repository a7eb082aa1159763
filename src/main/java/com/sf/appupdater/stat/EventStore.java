/*
 * Persists statistics events through EventDao and hands them out in batches of a requested size.
 * Batch removal collects each entity's id and deletes by id. The memory-threshold check is
 * delegated to the DBManager instance for the same context.
 */
package com.sf.appupdater.stat;

import android.content.Context;

import com.sf.appupdater.stat.db.DBManager;
import com.sf.appupdater.stat.db.EventDao;
import com.sf.appupdater.stat.entity.EventEntity;

import java.util.ArrayList;
import java.util.List;

public class EventStore implements Store<EventEntity> {

    private EventDao dao;
    private Context context;

    EventStore(Context context) {
        this.context = context;
        this.dao = new EventDao(context);
    }

    @Override
    public void saveData(EventEntity data) {
        dao.insert(data);
    }

    @Override
    public void removeData(EventEntity data) {

    }

    @Override
    public List<EventEntity> getAllData() {
        return null;
    }

    @Override
    public List<EventEntity> getData(int count) {
        return dao.findByCount(count);
    }

    @Override
    public void removeData(List<EventEntity> data) {
        List<Long> ids = getIds(data);
        dao.delete(ids);
    }

    @Override
    public long count() {
        return dao.count();
    }

    @Override
    public boolean aboveMemThreshold() {
        return DBManager.getInstance(context).aboveMemThreshold();
    }

    /**
     * Returns null, not an empty list, for a null or empty input, and dao.delete then receives
     * that null.
     */
    private static List<Long> getIds(List<EventEntity> data) {
        if (data == null || data.size() == 0) {
            return null;
        }

        // Sized to the input, and the ids keep the input order.
        List<Long> ids = new ArrayList<>(data.size());
        for (EventEntity entity : data) {
            ids.add(entity.getId());
        }

        return ids;
    }
}

/*
 * Writes one event to the store on a background thread. If the store already holds more than the
 * maximum, or the database is above its memory threshold, the event is dropped and flush() is
 * called instead.
 */
package com.sf.appupdater.stat;

import com.sf.appupdater.stat.entity.EventEntity;
import com.sf.appupdater.utils.Logger;

public class EventStoreTask implements Runnable {

    private StatService statService;
    private EventEntity data;
    private int maxCacheSize;

    public EventStoreTask(StatService statService, EventEntity data) {
        this.statService = statService;
        this.data = data;
        this.maxCacheSize = statService.getMaxCacheSize();
    }

    @Override
    public void run() {
        Store<EventEntity> store = statService.eventStore();
        long count = store.count();
        // Example with maxCacheSize 500: a count of 500 still saves, making 501, while a count of
        // 501 drops the event.
        if (count <= maxCacheSize && !store.aboveMemThreshold()) {
            store.saveData(this.data);
        } else {
            Logger.d("Tag.AppUpdater", "数据超过阈值，丢弃，count=" + count);
            statService.flush();
        }
    }
}

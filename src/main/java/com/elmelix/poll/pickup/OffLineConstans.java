/*
 * Groups the offline sync constants: error code strings, the pause between request batches, batch
 * sizes, poll and HTTP settings, and thread pool sizes.
 */
package com.elmelix.poll.pickup;

/**
 * 业务常量类
 */
public interface OffLineConstans {

    interface OFFLINE_ERRCODE {

        String UN_NETWORK = "offline_un_network";
        String UN_REGISTER = "offline_un_register";
        String UN_KNOWN = "offline_unknown";
        String COLLECTION_EMPTY = "offline_collection_empty";
        String IMG_EMPTY = "offline_img_empty";
        String USER_EMPTY = "offline_user_empty";

    }

    /**
     * Pause between request batches.
     */
    interface OFFLINE_REQUESTS_SLEEP {
        long OFFLINE_REQUEST_MILLISE = 500;
    }

    interface OFFLINE_CONFIG {
        /**
         * Batch sizes read by DataSynByIncrNoPageWrapper: five task ids per detail request and ten
         * acks per ack request.
         */
        int taskDetailEveryPageDefaultCount = 5;
        int SYN_TASK_ACK_EVERY_COUNT = 10;
        long requestPollInterval = 120 * 1000;
    }

    interface OFFLINE_THREAD_POOL {
        int DEFAULT_WIFI_MAX_THREAD_COUNT = 8;
        int DEFAULT_RESULT_QUEUE_COUNT = 100;
        int DEFAULT_THREAD_WORK_COUNT = 4;
    }

    interface HTTP {
        int TIME_OUT  = 30 * 1000;
        int MAX_RETRIS  = 0;
        float BACK_OFF_DACTOR  = 0.0F;
    }
}

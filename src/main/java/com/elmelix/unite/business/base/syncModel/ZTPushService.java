/*
 * Package-private singleton that getSingleInstance creates once, under a lock on
 * SFASyncManager.class; its constructor calls init, whose body is empty.
 */
package com.elmelix.unite.business.base.syncModel;

class ZTPushService
{
    private static ZTPushService pushService;
    private static SFASyncManager sFSyncManager;
    private ZTPushService()
    {
        init();
    }

    private void init()
    {
    }

    public static ZTPushService getSingleInstance()
    {
        if (pushService == null)
        {
            synchronized (SFASyncManager.class)
            {
                if (pushService == null)
                {
                    pushService =  new ZTPushService();
                }
            }
        }
        return pushService;
    }
}

/*
 * Job with id 28 and the base 5-minute interval whose run does nothing.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

public class GrabTaskMarketProcess extends AlarmProcess {

    public GrabTaskMarketProcess() {
        alarmId = "GrabTaskMarket";
        id = 28;
    }

    @Override
    public void execute() {

    }
}

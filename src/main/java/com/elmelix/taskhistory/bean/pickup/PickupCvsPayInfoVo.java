package com.elmelix.taskhistory.bean.pickup;

/**
 * Convenience-store payment part of a pickup payment. No field of it is read.
 */
public class PickupCvsPayInfoVo {
}

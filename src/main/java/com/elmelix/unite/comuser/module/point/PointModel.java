/*
 * Pairs an event id with its event name for lookup by resource key.
 */
package com.elmelix.unite.comuser.module.point;

class PointModel {
	String eventId;
	String eventName;

	PointModel(String id, String name) {
		eventId = id;
		eventName = name;
	}
}

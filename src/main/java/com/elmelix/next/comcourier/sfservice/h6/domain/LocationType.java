/*
 * Stored by ordinal, so the constants must keep this order; add new ones only at the end.
 */
package com.elmelix.next.comcourier.sfservice.h6.domain;

/**
 * Level of a row in the service-city database; the ordinal is the value stored in its type column.
 */
public enum LocationType {
    COUNTRY,
    PROVINCE,
    CITY,
    COUNTY,
    TOWN
}

package com.project.ypfkidses.utils;

/**
 * Base keys used as API constants
 */
public interface BaseKeys {
    String EXTRA_DATA = "com.project.ypfkidses.EXTRA_DATA";

    // Urban Airship Keys
    String USE_URBAN_AIRSHIP = "USE_URBAN_AIRSHIP";
    String URBAN_AIRSHIP_SEND_BROADCAST = "URBAN_AIRSHIP_SEND_BROADCAST";
    // Internal Airship actions
    String URBAN_AIRSHIP_ACTION_NOTIFICATION_OPEN = ".urbanairship.notification_open";
    // AirShip Names
    String URBAN_AIRSHIP_NOTIFICATION_EXTRA = "URBAN_AIRSHIP_NOTIFICATION_EXTRA";
}

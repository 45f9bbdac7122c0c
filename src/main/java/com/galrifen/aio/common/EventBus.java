/*
 * Singleton that creates and keeps one Otto Bus when the class loads.
 */
package com.galrifen.aio.common;

import com.squareup.otto.Bus;

public class EventBus {
    public static final EventBus INSTANCE = new EventBus();
    
    private final Bus BUS;
    
    private EventBus() {
        BUS = new Bus();
    }
}

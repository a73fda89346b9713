/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.eventbus;

import cn.jpush.im.android.api.model.ImCore;

/**
 * The IM event bus: subscribers get events through methods named onEvent, onEventMainThread,
 * onEventBackgroundThread or onEventAsync taking the event type (backed by greenrobot EventBus 2.4,
 * a bus of its own, not greenrobot's default one). A new bus is made when the Application changes
 * (each Robolectric test has its own), so subscribers of an earlier test are not kept.
 */
public class EventBus {
    private static EventBus instance;
    private static Object owner;

    private final de.greenrobot.event.EventBus bus = new de.greenrobot.event.EventBus();

    public static synchronized EventBus getDefault() {
        Object app = ImCore.currentApplication();
        if (instance == null || app != owner) {
            instance = new EventBus();
            owner = app;
        }
        return instance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void removeAllStickyEvents() {
        bus.removeAllStickyEvents();
    }
}

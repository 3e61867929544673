package com.a.a;

import static org.junit.Assert.assertEquals;

import com.event.bus.Subscribe;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class bTest {
    public static class Listener {
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onUpdate(String value) {
            received.add(value);
        }

        public void notSubscribed(String value) {
            received.add("unexpected " + value);
        }
    }

    @Test
    public void registeredSubscribersGetEachFinishedRequestUntilUnregistered() {
        b bus = new b(i.a);
        Listener listener = new Listener();
        bus.register(listener);
        bus.onRequestFinished("getSkuDetails");
        bus.unregister(listener);
        bus.onRequestFinished("getPurchases");
        assertEquals(List.of("getSkuDetails"), listener.received);
    }
}

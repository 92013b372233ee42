// Stand-in for GigaSpaces XAP: the polling container that runs an @EventDriven @Polling listener
package org.openspaces.events.polling;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.openspaces.core.GigaSpace;
import org.openspaces.events.DynamicEventTemplate;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.receive.ReceiveOperationHandler;
import org.springframework.util.ReflectionUtils;

public class PollingContainer {

    private final GigaSpace gigaSpace;
    private final Object listener;
    private final Thread thread = new Thread(this::poll, "polling-container");
    private volatile boolean running;

    public PollingContainer(GigaSpace gigaSpace, Object listener) {
        this.gigaSpace = gigaSpace;
        this.listener = listener;
    }

    public void start() {
        running = true;
        thread.start();
    }

    public void stop() {
        running = false;
        thread.interrupt();
    }

    private void poll() {
        long receiveTimeout = listener.getClass().getAnnotation(Polling.class).receiveTimeout();
        // Needs a @ReceiveHandler method and throws without one, whereas XAP falls back to a
        // default take handler.
        ReceiveOperationHandler handler = (ReceiveOperationHandler) invoke(ReceiveHandler.class);
        while (running) {
            Object received = handler.receive(invoke(DynamicEventTemplate.class), gigaSpace, receiveTimeout);
            if (received != null) {
                invoke(SpaceDataEvent.class, received);
            }
        }
    }

    private Object invoke(Class<? extends Annotation> annotation, Object... args) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(annotation)) {
                ReflectionUtils.makeAccessible(method);
                return ReflectionUtils.invokeMethod(method, listener, args);
            }
        }
        throw new IllegalStateException("No @" + annotation.getSimpleName());
    }
}

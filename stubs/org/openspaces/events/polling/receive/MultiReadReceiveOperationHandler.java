// Stand-in for GigaSpaces XAP: reads up to maxEntries matches, polling the space until the timeout
package org.openspaces.events.polling.receive;

import com.j_spaces.core.client.SQLQuery;

import org.openspaces.core.GigaSpace;

public class MultiReadReceiveOperationHandler implements ReceiveOperationHandler {

    private int maxEntries;

    public void setMaxEntries(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    @Override
    public Object receive(Object template, GigaSpace gigaSpace, long receiveTimeout) {
        long deadline = System.currentTimeMillis() + receiveTimeout;
        // Polls every 100 ms, while XAP's handler falls back to a blocking read for the timeout.
        do {
            Object[] read = gigaSpace.readMultiple((SQLQuery<?>) template, maxEntries);
            if (read.length > 0) {
                return read;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return null;
            }
        } while (System.currentTimeMillis() < deadline);
        return null;
    }
}

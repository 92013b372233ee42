/*
 * Polls the space for UnstructuredDataRecord entries whose expirationTime is earlier than the
 * current time, reading up to 100 at once and receiving the batch as one array. Each record in a
 * batch is handled on a pool thread: after a 50 ms pause, a random choice either moves its
 * expirationTime one minute forward or clears it from the space. Either way, a SessionLog entry is
 * written.
 */
package com.selvavik.labs.sessions;

import com.gigaspaces.client.ChangeSet;
import com.gigaspaces.query.IdQuery;
import com.j_spaces.core.client.SQLQuery;
import com.selvavik.labs.sessions.model.SessionLog;
import com.selvavik.labs.sessions.model.UnstructuredDataRecord;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.openspaces.core.GigaSpace;
import org.openspaces.events.DynamicEventTemplate;
import org.openspaces.events.EventDriven;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;
import org.openspaces.events.polling.ReceiveHandler;
import org.openspaces.events.polling.receive.MultiReadReceiveOperationHandler;
import org.openspaces.events.polling.receive.ReceiveOperationHandler;
import org.springframework.beans.factory.annotation.Autowired;

@EventDriven
@Polling(receiveTimeout = 6000, passArrayAsIs = true)
public class TtlListener {

    /**
     * Shared by every pool thread; java.util.Random is safe for concurrent use.
     */
    static Random randomDecision = new Random();
    
    // one minute in milliseconds
    private final long extendTTLby = 60000L;

    /**
     * Captured at construction and used only for the elapsed seconds printed per batch.
     */
    private final long started = System.currentTimeMillis();

    @Autowired
    private GigaSpace gigaSpace;

    public TtlListener() {

    }

    @ReceiveHandler
    ReceiveOperationHandler receiveHandler() {
        MultiReadReceiveOperationHandler receiveHandler = new MultiReadReceiveOperationHandler();
        // Caps each batch at 100; this handler reads rather than takes, so records stay in the
        // space until changed or cleared below.
        receiveHandler.setMaxEntries(100);
        return receiveHandler;
    }

    @DynamicEventTemplate
    SQLQuery<UnstructuredDataRecord> unprocessedData() {
        // The cutoff is frozen when the template is built: built at time 1000, it matches
        // expirationTime 999 but not 1000.
        SQLQuery<UnstructuredDataRecord> dynamicTemplate = new SQLQuery<UnstructuredDataRecord>(UnstructuredDataRecord.class, "expirationTime < " + System.currentTimeMillis());
        System.out.println("TTL updated query: " + dynamicTemplate.toString());
        return dynamicTemplate;
    }

    // Note: We are using array of data based processing since we configured the
    // @Polling passArrayAsIs. Now, we use ExecutorService to parallel demo it
    @SpaceDataEvent
    public void eventListener(final UnstructuredDataRecord[] events) {
        System.out.println("Seconds since started: " + (System.currentTimeMillis() - started) / 1000.0);
        
        // One thread per record, capped at 12: a batch of 5 gets 5 threads, and a batch of 100
        // gets 12.
        ExecutorService parallelDemo = Executors.newFixedThreadPool(Math.min(events.length, 12));
        for (final UnstructuredDataRecord event : events) {
            parallelDemo.submit(new Runnable() {
                @Override
                public void run() {
                    String logMessage;

                    IdQuery<UnstructuredDataRecord> idQuery = new IdQuery<UnstructuredDataRecord>(UnstructuredDataRecord.class, event.getRecordId());

                    if (decideIfExtendRecord()) {
                        // Adds to the stored value rather than to now, so expirationTime 1000
                        // becomes 61000.
                        gigaSpace.change(idQuery, new ChangeSet().increment("expirationTime", extendTTLby));
                        logMessage = "Extended the lease for record ";
                        System.out.println(logMessage + event.getRecordId());
                    } else {
                        logMessage = "Evicted record";
                        gigaSpace.clear(idQuery);
                        System.out.println(logMessage + event.getRecordId());
                    }
                    gigaSpace.write(new SessionLog(event.getRecordId(), event.getRecordType(), logMessage));
                }
            });
        }
        parallelDemo.shutdown();
        try {
            // Tasks submitted before shutdown still run; after 500 ms it waits without limit, so
            // the method returns only once the whole batch is handled.
            if (!parallelDemo.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                System.out.println("eventListener parallel executor too over 500ms to complete");
                parallelDemo.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that the catch cleared.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * nextInt() may be negative, so % 2 gives -1, 0 or 1. Only even values extend, which is about
     * half the time, and an interrupted sleep still reaches a decision.
     */
    public static boolean decideIfExtendRecord() {
        // Note: sleep 50 ms before deciding
        try {
            Thread.sleep(50);   
        } catch (InterruptedException e) {
            e.printStackTrace();
            return randomDecision.nextInt() % 2 == 0;
        }
        return randomDecision.nextInt() % 2 == 0;
    }

}

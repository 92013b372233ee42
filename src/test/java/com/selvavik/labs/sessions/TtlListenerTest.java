/*
 * Starts the Spring context from META-INF/spring/pu.xml and writes five records into its space,
 * each with an expiration time relative to now. It then waits for SessionLog entries to appear.
 * Four records are already expired, and each must be logged once, either removed with an eviction
 * message or kept with its expiration moved 60000 ms on. The fifth must stay untouched.
 */
package com.selvavik.labs.sessions;

import static org.junit.Assert.assertEquals;

import com.j_spaces.core.client.SQLQuery;
import com.selvavik.labs.sessions.model.SessionLog;
import com.selvavik.labs.sessions.model.UnstructuredDataRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.openspaces.core.GigaSpace;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TtlListenerTest {

    @Test
    public void expiredRecordsAreExtendedOrEvictedAndLogged() throws InterruptedException {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("META-INF/spring/pu.xml")) {
            GigaSpace gigaSpace = context.getBean(GigaSpace.class);
            long now = System.currentTimeMillis();
            // s1 to s4 lie 5000, 1000, 3000 and 1 ms in the past, while s5 lies 600000 ms ahead,
            // so s5 should never qualify.
            Map<String, Long> written = Map.of("s1", now - 5000, "s2", now - 1000, "s3", now - 3000, "s4", now - 1, "s5", now + 600000);
            written.forEach((id, expirationTime) -> gigaSpace.write(new UnstructuredDataRecord(id, "type-" + id, null, null, null, null, expirationTime)));

            SessionLog[] logs = {};
            // Polls every 100 ms until four logs exist or 20 s pass; on timeout fewer logs are
            // held and the count check below fails.
            for (long deadline = now + 20000; logs.length < 4 && System.currentTimeMillis() < deadline; Thread.sleep(100)) {
                logs = gigaSpace.readMultiple(new SQLQuery<>(SessionLog.class, ""), 100);
            }
            Map<String, Long> left = new HashMap<>();
            for (UnstructuredDataRecord record : gigaSpace.readMultiple(new SQLQuery<>(UnstructuredDataRecord.class, ""), 100)) {
                left.put(record.getRecordId(), record.getExpirationTime());
            }

            assertEquals(4, logs.length);
            Set<String> logged = new HashSet<>();
            for (SessionLog log : logs) {
                String id = log.getRecordId();
                logged.add(id);
                assertEquals("type-" + id, log.getRecordType());
                if (left.containsKey(id)) {
                    assertEquals("Extended the lease for record ", log.getMessage());
                    // A kept record must be moved exactly 60000 ms on; for example, s2 goes from
                    // now-1000 to now+59000.
                    assertEquals(written.get(id) + 60000, (long) left.get(id));
                } else {
                    assertEquals("Evicted record", log.getMessage());
                }
            }
            // Four logs with four distinct ids mean each of s1 to s4 was logged exactly once and
            // s5 never.
            assertEquals(Set.of("s1", "s2", "s3", "s4"), logged);
            assertEquals(written.get("s5"), left.get("s5"));
        }
    }
}

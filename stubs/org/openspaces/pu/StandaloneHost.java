// Stand-in for the GigaSpaces XAP host that deploys META-INF/spring/pu.xml, and a client of its space
package org.openspaces.pu;

import com.j_spaces.core.client.SQLQuery;
import com.selvavik.labs.sessions.model.SessionLog;
import com.selvavik.labs.sessions.model.UnstructuredDataRecord;

import java.util.Arrays;

import org.openspaces.core.GigaSpace;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class StandaloneHost {

    public static void main(String[] args) throws InterruptedException {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("META-INF/spring/pu.xml")) {
            GigaSpace gigaSpace = context.getBean(GigaSpace.class);
            for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
                String[] record = arg.split(":");
                gigaSpace.write(new UnstructuredDataRecord(record[0], record[1], null, null, null, null,
                        System.currentTimeMillis() + Long.parseLong(record[2])));
            }
            Thread.sleep(Long.parseLong(args[0]) * 1000);
            for (SessionLog log : gigaSpace.readMultiple(new SQLQuery<>(SessionLog.class, ""), Integer.MAX_VALUE)) {
                System.out.println("SessionLog: " + log.getRecordId() + ", " + log.getRecordType() + ", " + log.getMessage());
            }
            for (UnstructuredDataRecord record : gigaSpace.readMultiple(new SQLQuery<>(UnstructuredDataRecord.class, ""), Integer.MAX_VALUE)) {
                System.out.println(record);
            }
        }
    }
}

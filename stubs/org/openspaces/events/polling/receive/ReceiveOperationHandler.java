// Stand-in for GigaSpaces XAP
package org.openspaces.events.polling.receive;

import org.openspaces.core.GigaSpace;

public interface ReceiveOperationHandler {

    // What was received, or null when nothing matched the template within the timeout
    Object receive(Object template, GigaSpace gigaSpace, long receiveTimeout);
}

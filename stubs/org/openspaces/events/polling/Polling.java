// Stand-in for GigaSpaces XAP
package org.openspaces.events.polling;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * No defaults here, unlike XAP, so each use must set both.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Polling {
    long receiveTimeout();

    boolean passArrayAsIs();
}

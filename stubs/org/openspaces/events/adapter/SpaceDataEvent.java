// Stand-in for GigaSpaces XAP
package org.openspaces.events.adapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SpaceDataEvent {
}

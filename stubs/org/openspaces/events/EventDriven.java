// Stand-in for GigaSpaces XAP
package org.openspaces.events;

/**
 * Without runtime retention, reflection cannot see this, unlike the XAP annotation.
 */
public @interface EventDriven {
}

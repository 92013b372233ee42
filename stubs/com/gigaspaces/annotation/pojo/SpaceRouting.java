// Stand-in for GigaSpaces XAP
package com.gigaspaces.annotation.pojo;

/**
 * Without runtime retention, reflection cannot see this, unlike the XAP annotation.
 */
public @interface SpaceRouting {
}

// Stand-in for GigaSpaces XAP
package com.gigaspaces.annotation.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has no autoGenerate member, unlike XAP's.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SpaceId {
}

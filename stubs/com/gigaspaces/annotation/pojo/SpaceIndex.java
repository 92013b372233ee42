// Stand-in for GigaSpaces XAP
package com.gigaspaces.annotation.pojo;

import com.gigaspaces.metadata.index.SpaceIndexType;

/**
 * Without runtime retention, reflection cannot see this, unlike the XAP annotation.
 */
public @interface SpaceIndex {
    SpaceIndexType type() default SpaceIndexType.EQUAL;
}

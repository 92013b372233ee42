// Stand-in for GigaSpaces XAP
package com.gigaspaces.metadata.index;

public enum SpaceIndexType {
    EQUAL, ORDERED
}

// Stand-in for GigaSpaces XAP: property names to values
package com.gigaspaces.document;

import java.util.HashMap;

public class DocumentProperties extends HashMap<String, Object> {
}

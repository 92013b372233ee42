package com.selvavik.labs.sessions.model;

public class StringUtil
{
    // Indents every line after the first, so that a multi-line value stays inside its block
    public static String toIndentedString(Object o)
    {
        // Null gives the text "null" instead of throwing.
        if (o == null)
        {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}

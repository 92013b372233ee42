/*
 * Immutable entry read back from the space by the test and the host: a record's id and type plus a
 * message, each set once in the constructor.
 */
package com.selvavik.labs.sessions.model;

public class SessionLog
{
    private final String recordId;
    private final String recordType;
    private final String message;

    public SessionLog(String recordId, String recordType, String message)
    {
        this.recordId = recordId;
        this.recordType = recordType;
        this.message = message;
    }

    public String getRecordId()
    {
        return recordId;
    }

    public String getRecordType()
    {
        return recordType;
    }

    public String getMessage()
    {
        return message;
    }
}

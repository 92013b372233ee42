/*
 * Holds a free-form string payload in a GigaSpaces space entry, together with a record type,
 * integer creation and update stamps, an expiration time and dynamic secondary keys. The record id
 * serves as both the space id and the routing key, so it identifies the entry and decides its
 * partition. Both integer stamps carry ordered indexes, and the expiration time carries a default
 * index. Equality, hashing and the text form cover six fields but leave out the expiration time.
 */
package com.selvavik.labs.sessions.model;

import com.gigaspaces.annotation.pojo.SpaceDynamicProperties;
import com.gigaspaces.annotation.pojo.SpaceId;
import com.gigaspaces.annotation.pojo.SpaceIndex;
import com.gigaspaces.annotation.pojo.SpaceProperty;
import com.gigaspaces.annotation.pojo.SpaceRouting;
import com.gigaspaces.document.DocumentProperties;
import com.gigaspaces.metadata.index.SpaceIndexType;

import java.util.Objects;

public class UnstructuredDataRecord 
{
    private String recordId = null;
    private String recordType = null;
    private Integer creationDate = null;
    private Integer lastUpdateDate = null;
    private DocumentProperties secondaryKeys;
    private String record = null;
    /**
     * A primitive long, so it is never null: the default constructor sets it to Long.MAX_VALUE,
     * while the full constructor stores whatever is passed, zero included.
     */
    private long expirationTime;

    public UnstructuredDataRecord()
    {
        // Long.MAX_VALUE is the largest long, so an entry built this way compares above any other
        // expiration value on this indexed field.
        this.expirationTime = Long.MAX_VALUE;
    }

    public UnstructuredDataRecord(String recordId, String recordType, Integer creationDate, Integer lastUpdateDate,
                                  DocumentProperties secondaryKeys, String record, long expirationTime)
    {
        this.recordId = recordId;
        this.recordType = recordType;
        this.creationDate = creationDate;
        this.lastUpdateDate = lastUpdateDate;
        this.secondaryKeys = secondaryKeys;
        this.record = record;
        this.expirationTime = expirationTime;
    }

    /**
     * Copies field by field, so the copy shares the same DocumentProperties instance with the
     * template, and changes to one's secondary keys show in the other. A null template throws
     * NullPointerException.
     */
    public UnstructuredDataRecord(UnstructuredDataRecord template)
    {
        this(template.recordId, template.recordType, template.creationDate, template.lastUpdateDate,
                template.secondaryKeys, template.record, template.expirationTime);
    }

    /**
     * The id doubles as the routing value, so the record id must be set before a write for the
     * entry to be placed in a partition.
     */
    @SpaceId
    @SpaceRouting
    public String getRecordId()
    {
        return recordId;
    }

    public void setRecordId(String recordId)
    {
        this.recordId = recordId;
    }

    @SpaceProperty
    @SpaceIndex
    public long getExpirationTime()
    {
        return this.expirationTime;
    }

    public void setExpirationTime(long expirationTime)
    {
        this.expirationTime = expirationTime;
    }

    @SpaceProperty
    public String getRecordType()
    {
        return recordType;
    }

    public void setRecordType(String recordType)
    {
        this.recordType = recordType;
    }

    /**
     * The ordered index supports range matches such as creation dates between two values, not just
     * equality. The value may be null.
     */
    @SpaceProperty
    @SpaceIndex(type = SpaceIndexType.ORDERED)
    public Integer getCreationDate()
    {
        return creationDate;
    }

    public void setCreationDate(Integer creationDate)
    {
        this.creationDate = creationDate;
    }

    @SpaceProperty
    @SpaceIndex(type = SpaceIndexType.ORDERED)
    public Integer getLastUpdateDate()
    {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Integer lastUpdateDate)
    {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * Each entry in the secondary keys is exposed to the space as a separate property, so it can
     * be queried by name without a fixed field.
     */
    @SpaceDynamicProperties
    public DocumentProperties getSecondaryKeys()
    {
        return secondaryKeys;
    }

    public void setSecondaryKeys(DocumentProperties secondaryKeys)
    {
        this.secondaryKeys = secondaryKeys;
    }

    @SpaceProperty
    public String getRecord()
    {
        return record;
    }

    public void setRecord(String record)
    {
        this.record = record;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // The check uses exact class comparison rather than instanceof, so a subclass instance
        // never equals a plain record even when every field matches.
        if (o == null || o.getClass() != this.getClass())
        {
            return false;
        }
        UnstructuredDataRecord unstructuredDataRecord = (UnstructuredDataRecord) o;
        // The expiration time is left out, so two records that differ only in expiry compare
        // equal.
        return Objects.equals(recordId,           unstructuredDataRecord.recordId         )
             &&Objects.equals(recordType,         unstructuredDataRecord.recordType       )
             && Objects.equals(creationDate,      unstructuredDataRecord.creationDate     )
             && Objects.equals(lastUpdateDate,    unstructuredDataRecord.lastUpdateDate   )
             && Objects.equals(secondaryKeys,     unstructuredDataRecord.secondaryKeys    )
             && Objects.equals(record,            unstructuredDataRecord.record           ) ;
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the six fields that equals compares, so records that compare equal always
        // hash alike.
        return Objects.hash
        (
            recordId,                                                                             
            recordType,                                                                           
            creationDate,                                                                         
            lastUpdateDate,                                                                       
            secondaryKeys,                                                                        
            record                                                                                
        );
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Prints the same six fields as equals, so the expiration time never appears in this
        // output.
        sb.append("class UnstructuredDataRecord {\n");

        sb.append("    recordId: ")        .append(StringUtil.toIndentedString(recordId))        .append("\n");
        sb.append("    recordType: ")      .append(StringUtil.toIndentedString(recordType))      .append("\n");
        sb.append("    creationDate: ")    .append(StringUtil.toIndentedString(creationDate))    .append("\n");
        sb.append("    lastUpdateDate: ")  .append(StringUtil.toIndentedString(lastUpdateDate))  .append("\n");
        sb.append("    secondaryKeys: ")   .append(StringUtil.toIndentedString(secondaryKeys))   .append("\n");
        sb.append("    record: ")          .append(StringUtil.toIndentedString(record))          .append("\n");
        sb.append("}");
        return sb.toString();
    }
}

/*
 * Pairs an ApplicationInformation with a DeviceInformation and renders them through asJsonArray as
 * a two-element Gson JsonArray. Both fields are public and are set only by the constructor here.
 * equals and hashCode compare the fields by value and accept null fields, even though asJsonArray
 * rejects them.
 */
package app.core;

import com.newrelic.agent.android.harvest.ApplicationInformation;
import com.newrelic.agent.android.harvest.DeviceInformation;
import com.newrelic.agent.android.harvest.type.BaseHarvestable;
import com.newrelic.agent.android.logging.AgentLogManager;
import com.newrelic.com.google.gson.JsonArray;
import com.newrelic.com.google.gson.JsonElement;
import com.newrelic.com.google.gson.JsonNull;

public final class HarvestablePair extends ArrayTypeAdapter
{
    public ApplicationInformation keyField;
    public DeviceInformation valueField;

    /**
     * Only obtains the agent log and discards it; no field here keeps the result.
     */
    static
    {
        AgentLogManager.getAgentLog();
    }

    public HarvestablePair(ApplicationInformation key, DeviceInformation value)
    {
        keyField = key;
        valueField = value;
    }

    /**
     * The output is always [key, value] in that order. A missing field object throws
     * IllegalArgumentException, while a field whose toValue returns null is written as
     * JsonNull.INSTANCE.
     */
    @Override
    public final JsonArray asJsonArray()
    {
        JsonArray jsonarray = new JsonArray();
        Object obj = keyField;
        if(obj == null)
            throw new IllegalArgumentException("Null field in Harvestable object");
        // Each field is serialized through its BaseHarvestable asJson, so the array holds each
        // object's own JSON form.
        obj = ((BaseHarvestable) (obj)).asJson();
        Object obj1 = obj;
        if(obj == null)
            obj1 = JsonNull.INSTANCE;
        jsonarray.add(((JsonElement) (obj1)));
        obj1 = valueField;
        if(obj1 == null)
            throw new IllegalArgumentException("Null field in Harvestable object");
        obj = ((BaseHarvestable) (obj1)).asJson();
        obj1 = obj;
        if(obj == null)
            obj1 = JsonNull.INSTANCE;
        jsonarray.add(((JsonElement) (obj1)));
        return jsonarray;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // The class must match exactly; because the class is final, this behaves like an
        // instanceof check.
        if(obj == null || getClass() != obj.getClass())
            return false;
        HarvestablePair other = (HarvestablePair)obj;
        if(keyField != null ? !keyField.equals(other.keyField) : other.keyField != null)
            return false;
        if(valueField != null ? !valueField.equals(other.valueField) : other.valueField != null)
            return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        int i;
        if(keyField == null)
            i = 0;
        else
            i = keyField.hashCode();
        int j;
        if(valueField == null)
            j = 0;
        else
            j = valueField.hashCode();
        // Combines the fields as 31 * key hash + value hash, so hashes 1 and 2 give 33; null
        // fields count as 0, and int overflow wraps.
        return i * 31 + j;
    }
}

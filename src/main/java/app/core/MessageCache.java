/*
 * Collects Metric objects in a two-level map keyed by scope and then by name, and merges a repeat
 * of the same scope and name into the stored metric with aggregate. Every read and write locks the
 * outer map, so the inner plain HashMaps are only touched under that lock. pop drains one scope by
 * copying its metrics and then removing them.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.newrelic.agent.android.metric.Metric;

public final class MessageCache
{
  public final Map<String, Map<String, Metric>> store = new ConcurrentHashMap();
  
  public final void put(Metric paramMetricEvent)
  {
    String localObject;
    // A null scope is stored under "" because ConcurrentHashMap rejects null keys; get and
    // removeEntries map null the same way.
    if (paramMetricEvent.getScope() == null) {
      localObject = "";
    } else {
      localObject = paramMetricEvent.getScope();
    }
    String str = paramMetricEvent.getName();
    synchronized (this.store)
    {
      if (!this.store.containsKey(localObject)) {
        this.store.put(localObject, new HashMap());
      }
      // The first metric with a name is stored as is, and later ones are folded into it, so the
      // stored object changes over time.
      if (((Map)this.store.get(localObject)).containsKey(str)) {
        ((Metric)((Map)this.store.get(localObject)).get(str)).aggregate(paramMetricEvent);
      } else {
        ((Map)this.store.get(localObject)).put(str, paramMetricEvent);
      }
    }
  }
  
  public final Metric get(String paramString1, String paramString2)
  {
    try
    {
      // Name comes first and scope second in this signature.
      paramString2 = paramString2 == null ? "" : paramString2;
      synchronized (this.store)
      {
        return (Metric)((Map)this.store.get(paramString2)).get(paramString1);
      }
    }
    catch (NullPointerException e) {}
    // An unknown scope makes the inner lookup throw; that is caught, so it returns null just like
    // an unknown name.
    return null;
  }
  
  public final List<Metric> getAll()
  {
    ArrayList localArrayList = new ArrayList();
    synchronized (this.store)
    {
      Iterator localIterator = this.store.entrySet().iterator();
      while (localIterator.hasNext())
      {
        Iterator localIterator1 = ((Map)((Map.Entry)localIterator.next()).getValue()).entrySet().iterator();
        while (localIterator1.hasNext()) {
          localArrayList.add(((Map.Entry)localIterator1.next()).getValue());
        }
      }
    }
    // A new list, so later changes to the cache do not show in it.
    return localArrayList;
  }
  
  public final List<Metric> getAllFor(String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      synchronized (this.store)
      {
        // A null or unknown scope throws here and yields an empty list.
        Iterator localIterator = ((Map)this.store.get(paramString)).entrySet().iterator();
        while (localIterator.hasNext()) {
          localArrayList.add(((Map.Entry)localIterator.next()).getValue());
        }
      }
      return localArrayList;
    }
    catch (NullPointerException e) {}
    return localArrayList;
  }
  
  private void removeEntries(List<Metric> paramList)
  {
    synchronized (this.store)
    {
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        Metric event = (Metric)localIterator.next();
        String str1 = event.getScope();
        String str2 = str1;
        if (str1 == null) {
          str2 = "";
        }
        String key = event.getName();
        // Entries already gone are skipped, so removing one twice does nothing.
        if ((this.store.containsKey(str2)) && (((Map)this.store.get(str2)).containsKey(key))) {
          ((Map)this.store.get(str2)).remove(key);
        }
      }
    }
  }
  
  public final List<Metric> pop(String paramString)
  {
    List localList = getAllFor(paramString);
    if (!localList.isEmpty()) {
      removeEntries(localList);
    }
    return localList;
  }
}

/*
 * Checks the inherited key across the given maps in order, skipping null maps; a null or empty
 * array, or a key found in no map, gives false.
 */
package app.core;

import java.util.Map;

class MapLookupCheck extends ConditionRule
{

    MapLookupCheck()
    {
    }

    @Override
    protected boolean matches(Map<String, Object>... amap)
    {
        Object obj = null;
        if(amap != null && amap.length > 0)
        {
            int j = amap.length;
            int i = 0;
            Object obj2;
            do
            {
                obj2 = obj;
                if(i >= j)
                    break;
                Map<String, Object> map = amap[i];
                obj2 = obj;
                if(map != null)
                {
                    obj2 = obj;
                    if(map.containsKey(key))
                    {
                        obj2 = map.get(key);
                        // Stops at the first map that contains key, even if it maps to null, so a
                        // non-null value in a later map is never seen.
                        break;
                    }
                }
                i++;
            } while(true);
            obj = obj2;
        }
        return obj != null;
    }
}

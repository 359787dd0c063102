/*
 * Builds a condition from a JSON object and tests it against key-value maps. parse reads the
 * "matches" code, picks the matching subclass from a fixed table, creates it through its
 * no-argument constructor, then fills the shared key and values fields that subclasses read.
 * matches looks the key up across one or more maps and hands the value found to matchesValue,
 * which subclasses override.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class ConditionRule {

    /**
     * Two-letter operator codes mapped to the subclass that implements each; lookup is by exact,
     * case-sensitive code.
     */
    private final static Map<String, Class> operatorClasses = new HashMap<String, Class>() {
        {
            put("eq", LooseValueSet.class);
            put("ne", NegatedMatcher.class);
            put("gt", GreaterThanCondition.class);
            put("ge", ThresholdMatcher.class);
            put("lt", AnyGreaterThanMatcher.class);
            put("le", LessOrEqualCondition.class);
            put("co", ContainsCondition.class);
            put("nc", NotContainsCondition.class);
            put("sw", PrefixMatchRule.class);
            put("ew", EndsWithCondition.class);
            put("ex", MapLookupCheck.class);
            put("nx", NotExistsCondition.class);
        }
    };

    protected String key;
    protected ArrayList<Object> values;

    protected static ConditionRule parse(JSONObject o) {

        ConditionRule result = null;
        // If "matches" is missing, getString throws and this placeholder stays, which is not in
        // the table and so falls back below.
        String matchesConstant = "UNKNOWN";
        try {
            matchesConstant = o.getString("matches");
            if ((matchesConstant != null) && (matchesConstant.length() <= 0))
                ActionRuntime.handleError();
        } catch (JSONException e) {
            ActionRuntime.handleError();
        }

        Class matcher = operatorClasses.get(matchesConstant);
        // An unknown code still yields an instance, of AlwaysFalseRule, after reporting the error.
        if (matcher == null) {
            matcher = AlwaysFalseRule.class;
            ActionRuntime.handleError();
        }

        try {
            result = (ConditionRule) matcher.newInstance();

        } catch (InstantiationException e) {
            ActionRuntime.handleFailure();
        } catch (IllegalAccessException e) {
            ActionRuntime.handleFailure();
        }

        if (result != null) {

            try {
                // The key is lowercased, so the maps passed to matches need lowercase keys to be
                // found.
                result.key = o.getString("key").toLowerCase();
                if ((result.key != null) && (result.key.length() <= 0))
                    ActionRuntime.handleError();

            } catch (JSONException | NullPointerException e) {
                ActionRuntime.handleError();
            }

            try {
                result.values = new ArrayList<>();

                // The "ex" rule returns with an empty values list; its "values" array is never
                // read.
                if (result instanceof MapLookupCheck)
                    return result;

                JSONArray jvalues = o.getJSONArray("values");
                int vcount = jvalues.length();
                for (int vi = 0; vi < vcount; vi += 1) {
                    Object v = jvalues.get(vi);
                    result.values.add(v);
                }

                // An empty or absent values array is reported, but the rule is still returned.
                if (result.values.size() == 0)
                    ActionRuntime.handleError();

            } catch (JSONException e) {
                ActionRuntime.handleError();
            }
        }

        return result;
    }

    protected boolean matches(Map<String, Object>... maps) {

        boolean match = false;
        if ((maps == null) || (maps.length <= 0))
            return false;

        Object keyValue = null;
        // The first map that contains the key wins, even when it maps the key to null, so later
        // maps are not consulted.
        for (Map<String, Object> context : maps) {
            if ((context != null) && (context.containsKey(key))) {
                keyValue = context.get(key);
                break;
            }
        }

        if (keyValue != null)
            match = matchesValue(keyValue);

        return match;
    }

    protected boolean matchesValue(Object value) {
        return false;
    }

    /**
     * Parses the value's string form, returning null for unparsable text or a null argument: "3.5"
     * gives 3.5, "abc" gives null.
     */
    protected static Double toDouble(Object v) {
        Double result = null;
        try {
            result = Double.valueOf(v.toString());
        } catch (Exception e) {
        }
        return result;
    }
}

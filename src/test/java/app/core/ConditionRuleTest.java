/*
 * Each rule is parsed from a JSON object that names an operator under matches, a key and a values
 * array, then matched against one or more context maps. The tests pin the loose comparisons and
 * the lookup order.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConditionRuleTest {

    private static ConditionRule rule(String json) throws Exception {
        return ConditionRule.parse(new JSONObject(json));
    }

    private static Map<String, Object> context(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void equalsRuleComparesLooselyUnderALowerCasedKey() throws Exception {
        // The rule key Plan finds the context key plan but not Plan, so the rule's key is
        // lower-cased while context keys are used as given. GOLD equals gold, and the text 2.0
        // equals the number 2.
        ConditionRule rule = rule("{\"matches\":\"eq\",\"key\":\"Plan\",\"values\":[\"gold\",2]}");
        assertTrue(rule.matches(context("plan", "GOLD")));
        assertTrue(rule.matches(context("plan", "2.0")));
        assertFalse(rule.matches(context("Plan", "gold")));
        // ne negates the same case-blind equality, so Gold against gold yields false.
        assertFalse(rule(
                "{\"matches\":\"ne\",\"key\":\"plan\",\"values\":[\"gold\"]}").matches(context("plan", "Gold")));
    }

    @Test
    public void firstMapHoldingTheKeyDecides() throws Exception {
        ConditionRule rule = rule("{\"matches\":\"eq\",\"key\":\"plan\",\"values\":[\"gold\"]}");
        // The first map holds plan with a null value, and that alone decides false even though the
        // second map holds a matching value.
        assertFalse(rule.matches(context("plan", null), context("plan", "gold")));
        assertTrue(rule.matches(context("other", "x"), context("plan", "gold")));
    }

    @Test
    public void numericRulesCompareAgainstAnyBound() throws Exception {
        // With several values, a numeric rule passes if any bound does: 5 is at least 3, although
        // it is below 10.
        assertTrue(rule("{\"matches\":\"ge\",\"key\":\"n\",\"values\":[10,3]}").matches(context("n", 5)));
        // The text 5 is read as the number 5, which is not greater than 5; le accepts the same
        // value below.
        assertFalse(rule("{\"matches\":\"gt\",\"key\":\"n\",\"values\":[5]}").matches(context("n", "5")));
        assertTrue(rule("{\"matches\":\"lt\",\"key\":\"n\",\"values\":[1,6]}").matches(context("n", 5)));
        assertTrue(rule("{\"matches\":\"le\",\"key\":\"n\",\"values\":[5]}").matches(context("n", "5")));
        // A value that does not read as a number fails.
        assertFalse(rule("{\"matches\":\"ge\",\"key\":\"n\",\"values\":[1]}").matches(context("n", "many")));
    }

    @Test
    public void textRulesIgnoreCase() throws Exception {
        assertTrue(rule("{\"matches\":\"co\",\"key\":\"k\",\"values\":[\"LAI\"]}").matches(context("k", "claim")));
        // The number 125 is compared as text, so it contains 12.
        assertTrue(rule("{\"matches\":\"co\",\"key\":\"k\",\"values\":[\"12\"]}").matches(context("k", 125)));
        assertFalse(rule("{\"matches\":\"nc\",\"key\":\"k\",\"values\":[\"lai\"]}").matches(context("k", "Claim")));
        assertTrue(rule("{\"matches\":\"sw\",\"key\":\"k\",\"values\":[\"a.\"]}").matches(context("k", "A.b")));
        // The prefix a. is matched literally, not as a pattern, so ab does not start with it.
        assertFalse(rule("{\"matches\":\"sw\",\"key\":\"k\",\"values\":[\"a.\"]}").matches(context("k", "ab")));
        assertTrue(rule("{\"matches\":\"ew\",\"key\":\"k\",\"values\":[\"IM\"]}").matches(context("k", "claim")));
    }

    @Test
    public void existenceRulesNeedNoValues() throws Exception {
        ConditionRule exists = rule("{\"matches\":\"ex\",\"key\":\"k\"}");
        ConditionRule missing = rule("{\"matches\":\"nx\",\"key\":\"k\"}");
        // A present key passes ex even when its value is 0.
        assertTrue(exists.matches(context("k", 0)));
        assertFalse(missing.matches(context("k", 0)));
        assertTrue(missing.matches(Collections.<String, Object>emptyMap()));
    }

    @Test
    public void unknownOperatorNeverMatches() throws Exception {
        ConditionRule rule = rule("{\"matches\":\"zz\",\"key\":\"k\",\"values\":[1]}");
        // An unknown operator parses to an AlwaysFalseRule instead of throwing.
        assertTrue(rule instanceof AlwaysFalseRule);
        assertFalse(rule.matches(context("k", 1)));
    }
}

/*
 * Holds an account ID and an agent ID and turns them into a two-element JSON array for
 * serialization.
 */
package app.core;

import com.newrelic.com.google.gson.JsonArray;
import com.newrelic.com.google.gson.JsonPrimitive;

public final class DataToken extends ArrayTypeAdapter {
  public int accountId;

  public int agentId;

  /**
   * Leaves both IDs at 0.
   */
  public DataToken() {}

  public DataToken(int accountId, int agentId) {
    this.accountId = accountId;
    this.agentId = agentId;
  }

  @Override
  public JsonArray asJsonArray() {
    // Position carries the meaning: accountId goes first and agentId second, so (12, 34) becomes
    // [12,34].
    JsonArray tokens = new JsonArray();
    JsonPrimitive node = new JsonPrimitive(Integer.valueOf(this.accountId));
    tokens.add(node);
    node = new JsonPrimitive(Integer.valueOf(this.agentId));
    tokens.add(node);
    return tokens;
  }

  @Override
  public String toString() {
    return "DataToken{accountId="
        + this.accountId
        + ", agentId="
        + this.agentId
        + '}';
  }
}

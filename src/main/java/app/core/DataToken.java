package app.core;

import app.core.u26au430;

public final class DataToken extends ArrayTypeAdapter {
  public int accountId;

  public int agentId;

  /**
   * Both ids stay 0 until they are set.
   */
  public DataToken() {}

  public DataToken(int accountId, int agentId) {
    this.accountId = accountId;
    this.agentId = agentId;
  }

  @Override
  public u26au430 toTokens() {
    // Tokens are added in a fixed order, accountId then agentId, and readers depend on that order.
    u26au430 tokens = new u26au430();
    ScalarNode node = new ScalarNode(Integer.valueOf(this.accountId));
    tokens.ॱ.add(node);
    node = new ScalarNode(Integer.valueOf(this.agentId));
    tokens.ॱ.add(node);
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

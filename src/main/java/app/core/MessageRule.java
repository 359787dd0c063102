package app.core;

/**
 * Show rules of an in-app message.
 */
final class MessageRule {

    private MessageRule() {
    }

    enum ShowPolicy {
        MESSAGE_SHOW_RULE_ALWAYS,
        MESSAGE_SHOW_RULE_ONCE,
        MESSAGE_SHOW_RULE_UNTIL_CLICK
    }
}

package unnamed;

/**
 * Ordinal name under which the activity component lists the injector of ConversationActivity; the same type as
 * ConversationActivity_GeneratedInjector, so the Hilt_ base's cast succeeds.
 */
public interface FirstActivityComponentInjector extends ConversationActivity_GeneratedInjector {
}

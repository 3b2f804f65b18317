package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of AiProfileEditorFragment; the same type as
 * AiProfileEditorComponent, so the Hilt_ base's cast succeeds.
 */
public interface SecondViewModelComponentInjector extends AiProfileEditorComponent {
}

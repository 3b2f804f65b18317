package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of ChatBackgroundPickerFragment; the same type as
 * ChatBackgroundPickerFragment_GeneratedInjector, so the Hilt_ base's cast succeeds.
 */
public interface FourthViewModelComponentInjector extends ChatBackgroundPickerFragment_GeneratedInjector {
}

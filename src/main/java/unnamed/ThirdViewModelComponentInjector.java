package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of AiProfileTagPickerFragment; the same type as
 * AiProfileTagPickerComponent, so the Hilt_ base's cast succeeds.
 */
public interface ThirdViewModelComponentInjector extends AiProfileTagPickerComponent {
}

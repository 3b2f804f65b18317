package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of AiProfileDetailFragment; the same type as
 * AiProfileDetailComponent, so the Hilt_ base's cast succeeds.
 */
public interface FirstViewModelComponentInjector extends AiProfileDetailComponent {
}

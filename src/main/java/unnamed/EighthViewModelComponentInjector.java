package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of AiProfileListFragment; the same type as
 * AiProfileListFragmentComponent, so the Hilt_ base's cast succeeds.
 */
public interface EighthViewModelComponentInjector extends AiProfileListFragmentComponent {
}

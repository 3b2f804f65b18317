package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of AiProfileSearchFragment; the same type as
 * AiProfileSearchFragmentComponent, so the Hilt_ base's cast succeeds.
 */
public interface NinthViewModelComponentInjector extends AiProfileSearchFragmentComponent {
}

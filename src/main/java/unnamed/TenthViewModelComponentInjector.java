package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of PhoneLoginFragment; the same type as
 * PhoneLoginFragmentComponent, so the Hilt_ base's cast succeeds.
 */
public interface TenthViewModelComponentInjector extends PhoneLoginFragmentComponent {
}

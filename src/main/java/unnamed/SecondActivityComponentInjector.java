package unnamed;

/**
 * Ordinal name under which the activity component lists the injector of LoginActivity; the same type as
 * LoginActivityComponent, so the Hilt_ base's cast succeeds.
 */
public interface SecondActivityComponentInjector extends LoginActivityComponent {
}

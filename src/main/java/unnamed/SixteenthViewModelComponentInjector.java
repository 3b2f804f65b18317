package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of InviteFriendFragment; the same type as
 * InviteFriendFragmentInjector, so the Hilt_ base's cast succeeds.
 */
public interface SixteenthViewModelComponentInjector extends InviteFriendFragmentInjector {
}

package app.checks;

import kotlinsupport.Intrinsics;

/** Stand-in for the Kotlin runtime's null checks under a second name: the same members as Intrinsics. */
public final class NullChecks extends Intrinsics {

    private NullChecks() {
    }
}

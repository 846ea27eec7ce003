package androidx.fragment.app;

/** Stand-in for AndroidX's SpecialEffectsController (an Android archive): its operations. */
public class SpecialEffectsController {

    /** A fragment operation that can be cancelled. */
    public interface Operation {
        void cancel();
    }
}

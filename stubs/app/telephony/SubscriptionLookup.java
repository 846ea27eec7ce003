package app.telephony;

/** Stand-in for the Kotlin function type of a lookup by subscription id: {@code i} invokes it. */
public interface SubscriptionLookup extends y2.l_2 {
}

package accessibility;

import app.state.LegacyWrapper;

/** Stand-in for the support library's node provider of API 26 and later. */
public class NodeProviderApi26 extends NodeProviderBase {

    public NodeProviderApi26(LegacyWrapper compat) {
        super(compat);
    }
}

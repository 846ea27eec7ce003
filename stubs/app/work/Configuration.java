package app.work;

/** Stand-in for the work scheduler's configuration: the limit of content-uri-trigger workers. */
public final class Configuration {

    public final int contentUriTriggerWorkersLimit;

    public Configuration(int contentUriTriggerWorkersLimit) {
        this.contentUriTriggerWorkersLimit = contentUriTriggerWorkersLimit;
    }
}

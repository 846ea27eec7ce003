package events;

/** Posted on the event bus when the stored measurements have changed. */
public final class MeasurementsChangedEvent {
}

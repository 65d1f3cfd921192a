package unnamed;

/** The value an A/B configuration holds for one experiment key. */
public class ExperimentValue {
    public final Object value;

    public ExperimentValue(Object value) {
        this.value = value;
    }
}

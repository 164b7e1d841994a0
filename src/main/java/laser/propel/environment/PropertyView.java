package laser.propel.environment;

/**
 *  Marker interface for the property views managed by
 *  PropertyViewsArbitrator.
 */
public interface PropertyView
{
}

/*
 * Keeps, for each property template, a map from view kind to view, and hands out the template's
 * FSA view, creating it on first request. All state is static and must be set up by initialize
 * before any lookup. Calling initialize again discards every cached view.
 */
package laser.propel.environment;

import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.Map;

import laser.propel.fsat.FSATArbitrator;
import laser.propel.property.PropertyTemplate;

public class PropertyViewsArbitrator
{
    public enum PropertyViewName
    {
        SCOPE_TIMELINE,
        QUESTION_TREE,
        FSA_TEMPLATE,
        DNL_TEMPLATE;
    }

    /**
     * Null until initialize runs. Keyed by identity: properties of different alphabets may share
     * a name, and a property may be renamed.
     */
    private static Map<PropertyTemplate, Map<PropertyViewName, PropertyView>> propertyViewMappings;

    private PropertyViewsArbitrator()
    {
    }

    public static void initialize()
    {
        propertyViewMappings = new IdentityHashMap<PropertyTemplate, Map<PropertyViewName, PropertyView>>();
    }

    /**
     * Two calls with the same template object return the same FSATArbitrator, while a different
     * but equal template gets its own. The cast at the end holds because the map is private and
     * only this method stores into the FSA_TEMPLATE slot.
     */
    public static FSATArbitrator getFSAPropertyView(PropertyTemplate pt) throws PropelException
    {
        Map<PropertyViewName, PropertyView> viewMap = propertyViewMappings.get(pt);
        if (viewMap == null)
        {
            viewMap = new EnumMap<PropertyViewName, PropertyView>(PropertyViewName.class);
            propertyViewMappings.put(pt, viewMap);
        }

        PropertyView fsat = viewMap.get(PropertyViewName.FSA_TEMPLATE);
        if (fsat == null)
        {
            FSATArbitrator fsatArb = new FSATArbitrator(pt);
            viewMap.put(PropertyViewName.FSA_TEMPLATE, fsatArb);
            return fsatArb;
        }

        return (FSATArbitrator) fsat;
    }
}

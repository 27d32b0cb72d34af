/*
 * Adaptor factory that stores one property loader shared by every instance, and installs a Trino
 * result set wrapper when wrappers are registered.
 */
package io.trino.jdbc.norbevia.adaptor;

import com.ibm.norbevia.jdbc.adaptor.AbstractPropertyLoader;
import com.ibm.norbevia.jdbc.adaptor.AdaptorFactory;

public class TrinoDriverTrinoAdaptorFactory
        extends AdaptorFactory
{
    /**
     * Static and volatile, so a loader set through any instance is seen by all instances and
     * threads; it stays null until setPropertyLoader runs.
     */
    private static volatile AbstractPropertyLoader propertyLoader = null;

    @Override
    protected void setPropertyLoader(AbstractPropertyLoader loader)
    {
        propertyLoader = loader;
    }

    @Override
    public AbstractPropertyLoader getPropertyLoader()
    {
        return propertyLoader;
    }

    @Override
    protected void registerWrappers()
    {
        // only the result set wrapper is replaced; the others keep their defaults.
        setResultSetWrapper(new TrinoResultSetAdaptor.Wrapper());
    }
}

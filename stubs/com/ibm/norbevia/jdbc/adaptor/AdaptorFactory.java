// Stand-in for the host program's JDBC adaptor framework.
package com.ibm.norbevia.jdbc.adaptor;

import java.sql.ResultSet;

public abstract class AdaptorFactory
{
    private IWrapper resultSetWrapper;

    protected abstract void setPropertyLoader(AbstractPropertyLoader loader);

    public abstract AbstractPropertyLoader getPropertyLoader();

    protected abstract void registerWrappers();

    protected void setResultSetWrapper(IWrapper wrapper)
    {
        resultSetWrapper = wrapper;
    }

    /** The host's side: hands the factory its loader, then has it register its wrappers. */
    public void load(AbstractPropertyLoader loader)
    {
        setPropertyLoader(loader);
        registerWrappers();
    }

    /** The host's side: wraps a result set with the registered result set wrapper. */
    public AbstractAdaptor wrapResultSet(ResultSet rs)
    {
        return resultSetWrapper.wrap(rs, this);
    }
}

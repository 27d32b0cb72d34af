// Stand-in for the host program's JDBC adaptor framework.
package com.ibm.norbevia.jdbc.adaptor;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BaseResultSetAdaptor
        extends AbstractAdaptor
{
    protected ResultSet rs;

    public BaseResultSetAdaptor(ResultSet rs, AdaptorFactory factory)
    {
        this.rs = rs;
    }

    public String getExtendedData(int type, int column) throws SQLException
    {
        return rs.getString(column);
    }
}

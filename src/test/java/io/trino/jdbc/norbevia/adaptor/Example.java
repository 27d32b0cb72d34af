package io.trino.jdbc.norbevia.adaptor;

import com.ibm.norbevia.jdbc.adaptor.AbstractPropertyLoader;
import com.ibm.norbevia.jdbc.adaptor.BaseResultSetAdaptor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;

/**
 * Does the host's part: loads the factory, runs a query (args: JDBC URL, query) and prints
 * each column of each row through the adaptor, one a line.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        TrinoDriverTrinoAdaptorFactory factory = new TrinoDriverTrinoAdaptorFactory();
        factory.load(new AbstractPropertyLoader() {});
        try (Connection connection = DriverManager.getConnection(args[0]);
                ResultSet rs = connection.createStatement().executeQuery(args[1])) {
            BaseResultSetAdaptor adaptor = (BaseResultSetAdaptor) factory.wrapResultSet(rs);
            ResultSetMetaData metaData = rs.getMetaData();
            while (rs.next()) {
                for (int column = 1; column <= metaData.getColumnCount(); column++) {
                    // the host's type mapping: TIMESTAMP is -1001, TIME is -1002, the rest keep their own
                    int type = metaData.getColumnType(column);
                    type = type == Types.TIMESTAMP ? -1001 : type == Types.TIME ? -1002 : type;
                    System.out.println(adaptor.getExtendedData(type, column));
                }
            }
        }
    }
}

/*
 * Checks the Trino adaptor factory against an in-memory H2 database. Each helper call builds a
 * fresh factory, loads it with an empty property loader and wraps a live result set, as the host
 * does, then reads the first row's two columns through getExtendedData. The host codes -1001 and
 * -1002 are expected to give timestamp and time text with the default zone's raw offset appended,
 * and null columns are expected to stay null. Any other code is expected to fall through to the
 * base adaptor's plain string.
 */
package io.trino.jdbc.norbevia.adaptor;

import com.ibm.norbevia.jdbc.adaptor.AbstractPropertyLoader;
import com.ibm.norbevia.jdbc.adaptor.BaseResultSetAdaptor;
import org.junit.BeforeClass;
import org.junit.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

public class TrinoResultSetAdaptorTest
{
    private static Connection connection;

    @BeforeClass
    public static void connect() throws Exception
    {
        // raw offset -03:30; H2 reads the default zone once, at its first connection
        TimeZone.setDefault(TimeZone.getTimeZone("America/St_Johns"));
        // An unnamed in-memory H2 database needs no tables here, since every query selects only
        // literals.
        connection = DriverManager.getConnection("jdbc:h2:mem:");
    }

    /** Both columns of the query's first row, read as the host reads them through the factory. */
    private static String[] extendedData(String sql, int type) throws Exception
    {
        TrinoDriverTrinoAdaptorFactory factory = new TrinoDriverTrinoAdaptorFactory();
        factory.load(new AbstractPropertyLoader() {});
        try (ResultSet rs = connection.createStatement().executeQuery(sql)) {
            BaseResultSetAdaptor adaptor = (BaseResultSetAdaptor) factory.wrapResultSet(rs);
            // The result of next is not checked, because each query returns exactly one row.
            rs.next();
            return new String[] {adaptor.getExtendedData(type, 1), adaptor.getExtendedData(type, 2)};
        }
    }

    @Test
    public void latestPropertyLoaderIsSharedByAllFactories()
    {
        AbstractPropertyLoader first = new AbstractPropertyLoader() {};
        AbstractPropertyLoader second = new AbstractPropertyLoader() {};
        TrinoDriverTrinoAdaptorFactory factory = new TrinoDriverTrinoAdaptorFactory();
        factory.load(first);
        // A factory made after the load still sees the first loader, so the test expects the
        // loader to be shared rather than held per instance.
        assertSame(first, new TrinoDriverTrinoAdaptorFactory().getPropertyLoader());
        new TrinoDriverTrinoAdaptorFactory().load(second);
        // The most recent load from any factory is expected to win, even for a factory made
        // earlier.
        assertSame(second, factory.getPropertyLoader());
    }

    @Test
    public void datetimeHasMicrosecondsAndRawOffset() throws Exception
    {
        // All six fractional digits are kept, and -03:30 comes from the zone set in connect, not
        // from the value.
        assertArrayEquals(new String[] {"2024-07-02 13:04:05.012345-03:30", null},
                extendedData("SELECT TIMESTAMP '2024-07-02 13:04:05.012345', CAST(NULL AS TIMESTAMP)", -1001));
    }

    @Test
    public void timeHasMillisecondsPaddedToSixDigits() throws Exception
    {
        // The milliseconds 067 are padded to 067000, the same six-digit width as in the timestamp
        // case.
        assertArrayEquals(new String[] {"13:04:05.067000-03:30", null},
                extendedData("SELECT TIME '13:04:05.067', CAST(NULL AS TIME)", -1002));
    }

    @Test
    public void otherTypesGoToTheBaseAdaptor() throws Exception
    {
        // Types.TIMESTAMP is not a host code, so the adaptor returns the driver's getString text,
        // which has no offset.
        assertArrayEquals(new String[] {"2024-07-02 13:04:05.012345", "x"},
                extendedData("SELECT TIMESTAMP '2024-07-02 13:04:05.012345', 'x'", Types.TIMESTAMP));
    }
}

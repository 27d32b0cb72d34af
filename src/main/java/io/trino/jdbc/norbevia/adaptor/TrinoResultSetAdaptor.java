package io.trino.jdbc.norbevia.adaptor;

import com.ibm.norbevia.jdbc.adaptor.AbstractAdaptor;
import com.ibm.norbevia.jdbc.adaptor.AdaptorFactory;
import com.ibm.norbevia.jdbc.adaptor.AdaptorMethodOverride;
import com.ibm.norbevia.jdbc.adaptor.BaseResultSetAdaptor;
import com.ibm.norbevia.jdbc.adaptor.IWrapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TrinoResultSetAdaptor
        extends BaseResultSetAdaptor
{
    private static final String TZ_FORMATER = "%1$s:%2$s";
    private static final int MILLISECONDS_PER_SECOND = 1000;
    private static final int SECONDS_PER_HOUR = 3600;
    private static final int SECONDS_PER_MINUTE = 60;

    public static class Wrapper
            implements IWrapper
    {
        public AbstractAdaptor wrap(Object toWrap, AdaptorFactory factory)
        {
            return new TrinoResultSetAdaptor((ResultSet) toWrap, factory);
        }
    }

    /**
     * Creates a new instance of TrinoResultSetAdaptor that wraps the provided
     * ResultSet
     *
     * @param rs the ResultSet to wrap
     * @param factory the adaptor factory
     */
    public TrinoResultSetAdaptor(ResultSet rs, AdaptorFactory factory)
    {
        super(rs, factory);
    }

    /**
     * Returns the extended data types -1001 (datetime) and -1002 (time) as strings
     * with six fractional second digits and the default time zone's raw offset
     * appended. All other types are handled by the base adaptor.
     *
     * @param type   the extended data type instance
     * @param column the JDBC column index
     * @throws SQLException indicates a database errors
     */
    @Override
    @AdaptorMethodOverride
    public String getExtendedData(int type, int column) throws SQLException
    {
        if (type == -1001 || type == -1002) {
            String value = null;

            // raw offset of the default time zone as [+-]HH:MM
            int seconds = TimeZone.getDefault().getRawOffset() / MILLISECONDS_PER_SECOND;
            // The absolute value keeps the hour and minute fields positive for negative offsets;
            // the sign is added separately.
            int absSeconds = Math.abs(seconds);
            // The raw offset leaves out daylight saving. For example, -18000000 ms becomes -18000
            // s, which gives 5 hours, 0 minutes and "-05:00"; 19800 s gives "+05:30".
            String[] tzOffset = {(seconds < 0 ? "-" : "+") + String.format("%02d", absSeconds / SECONDS_PER_HOUR), String.format("%02d", absSeconds % SECONDS_PER_HOUR / SECONDS_PER_MINUTE)};
            String formattedtz = String.format(TZ_FORMATER, (Object[]) tzOffset);

            if (type == -1001) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.");
                Timestamp ts = rs.getTimestamp(column);
                // A SQL NULL returns null, with no offset appended.
                if (ts == null) {
                    return null;
                }
                // The pattern stops at the dot. nanos / 1000 fills six microsecond digits, so
                // 123456789 ns becomes "123456".
                value = sdf.format(ts) + String.format("%06d", ts.getNanos() / 1000) + formattedtz;
            }
            else if (type == -1002) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
                Time t = rs.getTime(column);
                if (t == null) {
                    return null;
                }
                // SSS gives only milliseconds, so "000" pads the fraction to six digits.
                value = sdf.format(t) + "000" + formattedtz;
            }
            return value;
        }
        else {
            return super.getExtendedData(type, column);
        }
    }
}

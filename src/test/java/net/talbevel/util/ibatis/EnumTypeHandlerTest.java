/*
 * Tests EnumTypeHandler through iBatis against an in-memory H2 database. setUp opens a fresh
 * connection, creates SIZES and builds a session on that connection from the test
 * sqlMapConfig.xml; tearDown closes the connection again. The tests cover the round trip by
 * toString (null included), an unknown stored value, and direct lookup with valueOf.
 */
package net.talbevel.util.ibatis;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertSame;
import static org.testng.Assert.expectThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;
import com.ibatis.sqlmap.client.SqlMapSession;

public class EnumTypeHandlerTest {

    /**
     * toString returns the first letter of the name, so SMALL is stored as "S" and LARGE as "L".
     */
    public enum Size {
        SMALL, LARGE;

        public String toString() {
            return name().substring(0, 1);
        }
    }

    public static class SizeTypeHandler extends EnumTypeHandler<Size> {
        protected Size[] getEnums() {
            return Size.values();
        }
    }

    private Connection connection;

    private SqlMapSession session;

    @BeforeMethod
    public void setUp() throws Exception {
        // An unnamed H2 in-memory database exists only for this connection, so each test starts
        // with an empty SIZES table and tearDown drops it.
        connection = DriverManager.getConnection("jdbc:h2:mem:");
        connection.createStatement().execute("CREATE TABLE SIZES (ID INT PRIMARY KEY, SIZE VARCHAR(10))");
        session = SqlMapClientBuilder.buildSqlMapClient(
                Resources.getResourceAsReader("net/talbevel/util/ibatis/sqlMapConfig.xml")).openSession(connection);
    }

    @AfterMethod
    public void tearDown() throws Exception {
        connection.close();
    }

    /**
     * Reads the raw column text with plain JDBC, bypassing the handler. It expects the row to
     * exist, because the result of next() is not checked.
     */
    private String stored(int id) throws SQLException {
        ResultSet resultSet = connection.createStatement().executeQuery("SELECT SIZE FROM SIZES WHERE ID = " + id);
        resultSet.next();
        return resultSet.getString(1);
    }

    @Test
    public void enumsAreStoredAsToStringAndReadBack() throws Exception {
        // The row id equals the array index; the null entry checks that a null constant is written
        // as SQL NULL and read back as null.
        Size[] sizes = { Size.SMALL, Size.LARGE, null };
        for (int id = 0; id < sizes.length; id++) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", id);
            row.put("size", sizes[id]);
            session.insert("insertSize", row);
            assertEquals(stored(id), sizes[id] == null ? null : sizes[id].toString());
            assertSame(session.queryForObject("selectSize", id), sizes[id]);
        }
    }

    @Test
    public void unknownStoredValueFailsSelect() throws Exception {
        // 'X' matches no constant's toString, so the select fails with an SQLException whose cause
        // is an UnsupportedOperationException.
        connection.createStatement().execute("INSERT INTO SIZES VALUES (1, 'X')");
        SQLException error = expectThrows(SQLException.class, () -> session.queryForObject("selectSize", 1));
        assertEquals(error.getCause().getClass(), UnsupportedOperationException.class);
    }

    @Test
    public void valueOfFindsConstantByToString() {
        SizeTypeHandler handler = new SizeTypeHandler();
        assertSame(handler.valueOf("L"), Size.LARGE);
        // "LARGE" is the name, not the toString, so no constant matches and the result is null.
        assertNull(handler.valueOf("LARGE"));
        assertNull(handler.valueOf(null));
    }
}

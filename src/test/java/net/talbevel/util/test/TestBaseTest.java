/*
 * Checks that TestBase, given a properties path, loads the container and that SimpleSqlExecutor
 * writes through the data source that the jdbcTemplate bean reads.
 */
package net.talbevel.util.test;

import static org.testng.Assert.assertEquals;

import java.util.Arrays;

import net.talbevel.util.jdbc.SimpleSqlExecutor;

import org.springframework.jdbc.core.JdbcTemplate;
import org.testng.annotations.Test;

public class TestBaseTest {

    @Test
    public void sqlExecutorRunsOnContainerDataSource() throws Exception {
        // The empty braces create an anonymous subclass of TestBase.
        TestBase base = new TestBase(SpringMockTest.writeProperties(SpringMockTest.DAO + SpringMockTest.APPLICATION)) {
        };
        SimpleSqlExecutor executor = base.getSqlExecutor();
        executor.execute("CREATE TABLE ITEM (NAME VARCHAR(10))");
        executor.execute("INSERT INTO ITEM VALUES ('pen')");
        executor.execute("INSERT INTO ITEM VALUES ('ink')");
        JdbcTemplate jdbcTemplate = (JdbcTemplate) base.getBean("jdbcTemplate");
        // ORDER BY NAME returns ink before pen, whatever the insert order.
        assertEquals(jdbcTemplate.queryForList("SELECT NAME FROM ITEM ORDER BY NAME", String.class),
                Arrays.asList("ink", "pen"));
    }
}

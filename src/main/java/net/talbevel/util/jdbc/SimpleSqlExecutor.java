package net.talbevel.util.jdbc;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 
 * DDL, DML 쿼리를 수행해주는 간단한 클래스<br>
 * <br>
 * 유닛테스트(JUnit) 등으로 테스트 편의상 DDL, DML 쿼리가 필요한 경우가 종종 있는데,<br>
 * 이와같은 경우, Spring <tt>JdbcTemplate</tt>의 <tt>JdbcTemplate#execute(String sql)</tt> 메소드를<br> 
 * 사용하면 그와같은 처리가 간단해집니다.<br>
 *   
 */
public class SimpleSqlExecutor {
    private final Log logger = LogFactory.getLog(getClass());

    private JdbcTemplate jdbcTemplate;

    /**
     * Must be set before execute(). It is read again on every call.
     */
    private DataSource dataSource;

    /**
     * <tt>DataSource</tt>를 설정합니다.<br>
     * <br> 
     *
     * @param dataSource 설정할 DataSource
     */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * 설정된 <tt>DataSource</tt>로 SQL 쿼리 문을 수행합니다.<br> 
     *
     * @param statement 수행할 쿼리
     */
    public void execute(String statement) {
        // A new JdbcTemplate is built on each call, so a DataSource set after an earlier execute()
        // is used by the next one.
        jdbcTemplate = new JdbcTemplate(dataSource);
        logger.info("다음의 SQL 문을 수행합니다:");
        logger.info(statement);
        // The text is run as-is, with no parameters and no result rows. This suits DDL and DML,
        // not queries.
        jdbcTemplate.execute(statement);
    }
}

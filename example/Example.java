/*
 * Loads the Spring container through TestBase and runs a single check of each utility in run().
 * SimpleSqlExecutor creates a MEMBER table and inserts a row, and JdbcTemplate then reads that row
 * back. Next, an iBatis session is opened on a connection from the same dataSource bean, so its
 * writes reach the table that JdbcTemplate reads. Grade is stored and read through
 * GradeTypeHandler.
 */
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import net.talbevel.util.date.DateUtils;
import net.talbevel.util.ibatis.EnumTypeHandler;
import net.talbevel.util.jdbc.SimpleSqlExecutor;
import net.talbevel.util.test.AssertUtils;
import net.talbevel.util.test.TestBase;

import org.springframework.jdbc.core.JdbcTemplate;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;
import com.ibatis.sqlmap.client.SqlMapSession;

/**
 * 
 * net.talbevel.util 사용 예제<br>
 * conf/context.properties 설정으로 컨테이너를 로딩하고, 각 기능을 한 번씩 사용합니다.<br>
 * 
 */
public class Example extends TestBase {

    /**
     * toString returns the one-letter code, and that code is the text the handler writes, so GOLD
     * is stored as "G", not "GOLD".
     */
    public enum Grade {
        GOLD("G"), SILVER("S");

        private final String code;

        Grade(String code) {
            this.code = code;
        }

        public String toString() {
            return code;
        }
    }

    /**
     * Supplies the constants that the base handler searches when it reads a column back; a match
     * is found by toString, so "G" becomes GOLD.
     */
    public static class GradeTypeHandler extends EnumTypeHandler<Grade> {
        protected Grade[] getEnums() {
            return Grade.values();
        }
    }

    public Example() throws Exception {
        super();
    }

    public static void main(String[] args) throws Exception {
        new Example().run();
        System.out.println("모든 확인을 통과했습니다.");
    }

    private void run() throws Exception {
        Date joined = DateUtils.getDate(2024, 2, 29);
        SimpleSqlExecutor executor = getSqlExecutor();
        executor.execute("CREATE TABLE MEMBER (ID INT PRIMARY KEY, NAME VARCHAR(20), JOINED DATE, GRADE VARCHAR(10))");
        // The date goes into the INSERT as a yyyy-MM-dd literal, so only the day reaches the DATE
        // column; getDate(2024, 2, 29) gives '2024-02-29'.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(joined);
        executor.execute("INSERT INTO MEMBER (ID, NAME, JOINED) VALUES (1, 'kim', '" + day + "')");
        JdbcTemplate jdbcTemplate = (JdbcTemplate) getBean("jdbcTemplate");
        Date stored = jdbcTemplate.queryForObject("SELECT JOINED FROM MEMBER WHERE ID = 1", Date.class);
        AssertUtils.equals(joined, stored);
        System.out.println("SimpleSqlExecutor로 MEMBER 테이블을 만들고, 가입일이 " + day + "인 kim을 넣었습니다.");

        // iBatis가 이 파일의 클래스를 이름으로 찾을 수 있게 한다.
        Resources.setDefaultClassLoader(Example.class.getClassLoader());
        Connection connection = ((DataSource) getBean("dataSource")).getConnection();
        SqlMapSession session = SqlMapClientBuilder.buildSqlMapClient(
                Resources.getResourceAsReader("conf/sqlMapConfig.xml")).openSession(connection);
        Map<String, Object> member = new HashMap<String, Object>();
        member.put("id", 2);
        member.put("name", "lee");
        member.put("grade", Grade.GOLD);
        session.insert("insertMember", member);
        AssertUtils.equals("G", jdbcTemplate.queryForObject("SELECT GRADE FROM MEMBER WHERE ID = 2", String.class));
        AssertUtils.same(Grade.GOLD, session.queryForObject("selectGrade", 2));
        // Row 1 was inserted without a GRADE, so selectGrade returns null instead of a constant.
        AssertUtils.isNull(session.queryForObject("selectGrade", 1));
        System.out.println("iBatis로 등급이 GOLD인 lee를 'G'로 저장하고, 다시 Grade.GOLD로 읽었습니다.");
        // The session is closed before the connection it was opened on.
        session.close();
        connection.close();
    }
}

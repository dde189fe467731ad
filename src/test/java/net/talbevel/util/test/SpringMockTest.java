/*
 * Tests SpringMock.loadContext with properties files written to temporary files. The two keys name
 * a DAO context and an application context. The DAO context acts as the parent, so its dataSource
 * bean is visible from the application side. A missing or empty key throws
 * PropertyDefinitionNotFoundException, and a missing file throws FileNotFoundException.
 */
package net.talbevel.util.test;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertSame;
import static org.testng.Assert.expectThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.HierarchicalBeanFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.testng.annotations.Test;

public class SpringMockTest {
    /**
     * Both constants end in a newline, so joining them gives two property lines; TestBaseTest
     * reuses them.
     */
    static final String DAO = "dao.context.file.path=example/conf/daoContext.xml\n";

    static final String APPLICATION = "application.context.file.path=example/conf/applicationContext.xml\n";

    /**
     * The file is deleted when the JVM exits; the returned path is what
     * setContextPropertiesFilePath expects.
     */
    static String writeProperties(String content) throws Exception {
        File file = File.createTempFile("context", ".properties");
        file.deleteOnExit();
        Files.writeString(file.toPath(), content);
        return file.getPath();
    }

    private BeanFactory load(String contextPropertiesFilePath) throws Exception {
        SpringMock springMock = new SpringMock();
        springMock.setContextPropertiesFilePath(contextPropertiesFilePath);
        return springMock.loadContext();
    }

    @Test
    public void applicationContextGetsDataSourceFromDaoContext() throws Exception {
        BeanFactory factory = load(writeProperties(DAO + APPLICATION));
        JdbcTemplate jdbcTemplate = (JdbcTemplate) factory.getBean("jdbcTemplate");
        // containsLocalBean ignores ancestor factories, so false here while getBean still returns
        // the bean means dataSource comes from the parent DAO context.
        assertFalse(((HierarchicalBeanFactory) factory).containsLocalBean("dataSource"));
        assertSame(jdbcTemplate.getDataSource(), factory.getBean("dataSource"));
    }

    @Test
    public void missingSettingsAreRefused() throws Exception {
        // Each key is either absent or present with an empty value, and every such case is
        // refused.
        String[] wrongs = { APPLICATION, "dao.context.file.path=\n" + APPLICATION, DAO,
                DAO + "application.context.file.path=\n" };
        for (String wrong : wrongs) {
            String path = writeProperties(wrong);
            expectThrows(PropertyDefinitionNotFoundException.class, () -> load(path));
        }
        expectThrows(FileNotFoundException.class, () -> load("no/such/context.properties"));
    }
}

package net.talbevel.util.test;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.sql.DataSource;

import net.talbevel.util.jdbc.SimpleSqlExecutor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.BeanFactory;

/**
 * 
 * <tt>Bean Container</tt>의 확인을 위한 테스트 클래스 <tt>TestBase</tt>입니다.<br>
 * 
 * <br>
 * 이 클래스의 하위 테스트 클래스에서는, {@link #getBean(String beanName)} 메소드를 이용하여 <br>
 * 지정된 <tt>Bean</tt> 객체의 참조를 획득할 수 있습니다.<br>
 * 
 *   
 */
public abstract class TestBase {
    private SpringMock springMock;

    /**
     * getClass() makes logs appear under the concrete test class name.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * <tt>Spring Bean Container</tt>를 생성합니다.<br>
     * 이때, <b>contextPropertiesFilePath</b>를 매개변수로 넣어주면,<br>
     * 지정된 파일을 읽어 적절히 로딩하게 됩니다.<br>
     * 만약, <tt>SpringMock#DEFAULT_CONTEXT_PROPERTIES_FILE_PATH</tt>와 같은 값을 지정하면,<br> 
     * 기본 설정 파일에 의해 <tt>Bean Container</tt>를 생성합니다.<br>
     * <br>
     * Bean Container가 성공적으로 로딩되면, 이를 유지합니다.<br>
     * 즉, <tt>BeanFactory</tt>의 레퍼런스를 가지게 됩니다.<br>
     * <br>
     * Bean Container의 로딩된 인스턴스는 {@link #factory} 인스턴스 멤버에<br> 
     * 저장됩니다.<br>
     * <br>
     * <br>
     *
     * @param contextPropertiesFilePath Spring Bean Container 설정 파일의 경로
     * @throws FileNotFoundException 설정 파일이 발견되지 않을 경우
     * @throws IOException 설정 파일을 읽을 수 없을 경우
     * @throws PropertyDefinitionNotFoundException 필수 속성이 설정되지 않을 경우
     */
    public TestBase(String contextPropertiesFilePath) throws FileNotFoundException, IOException,
            PropertyDefinitionNotFoundException {
        // Each instance loads its own container. Nothing is shared between instances, so every
        // construction parses both XML files again.
        this.springMock = new SpringMock();
        // The given path replaces the default. To keep the default file, pass
        // SpringMock.DEFAULT_CONTEXT_PROPERTIES_FILE_PATH.
        this.springMock.setContextPropertiesFilePath(contextPropertiesFilePath);
        this.factory = this.springMock.loadContext();
    }

    /**
     * Configuration은 다음과 같이 기본 설정 파일로<br>
     * 설정됩니다.<br>
     * <br>
     * {@link SpringMock#DEFAULT_CONTEXT_PROPERTIES_FILE_PATH}<br>
     * <br> 
     *
     * @throws FileNotFoundException 설정 파일이 발견되지 않을 경우
     * @throws IOException 설정 파일을 읽을 수 없을 경우
     * @throws PropertyDefinitionNotFoundException 필수 프로퍼티가 설정되지 않았을 경우
     */
    public TestBase() throws FileNotFoundException, IOException, PropertyDefinitionNotFoundException {
        this.springMock = new SpringMock();
        // This uses conf/context.properties, resolved against the working directory.
        this.factory = this.springMock.loadContext();
    }

    /**
     * Bean Container를 로딩할 때 사용한 <tt>BeanFactory</tt> 인스턴스에 대한 레퍼런스를 <br>
     * 반환합니다.<br>
     * <br>
     * {@link #factory}를 반환합니다.<br>
     * <br> 
     *
     * @return {@link #factory}
     */
    public BeanFactory getBeanFactory() {
        // This is never null after construction, because loadContext() either returns a factory or
        // throws.
        return factory;
    }

    /**
     * 지정된 <tt>beanName</tt>을 가지는 <tt>Bean Container</tt>에서 생성한 인스턴스에 대한 레퍼런스를 반환합니다.<br>
     * <br> 
     *
     * @param beanName Bean 이름
     * @return 지정된 <tt>beanName</tt>을 가지는 <tt>Bean Container</tt>에서 생성한 인스턴스에 대한 레퍼런스
     */
    public Object getBean(String beanName) {
        // A name not defined in the application file is looked up in the DAO parent container.
        return factory.getBean(beanName);
    }

    /**
     * This is assigned only in the constructors.
     */
    private BeanFactory factory;

    /**
     * 동일 컨테이너에 정의된 <b>Data Source</b>를 참조하는 <tt>SimpleSqlExecutor</tt> 인스턴스를 제공합니다.<br>
     * <br> 
     *
     * @return 정의된 <b>Data Source</b>를 참조하는 <tt>SimpleSqlExecutor</tt> 인스턴스
     */
    protected SimpleSqlExecutor getSqlExecutor() {
        // A new executor is created on every call. All of them share the container's DataSource.
        SimpleSqlExecutor executor = new SimpleSqlExecutor();
        // Requires a bean named exactly "dataSource" in this container or its DAO parent. A bean
        // of another type fails with ClassCastException.
        DataSource dataSource = (DataSource) this.factory.getBean("dataSource");
        executor.setDataSource(dataSource);
        return executor;
    }
}

package net.talbevel.util.test;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.FileSystemResource;

/**
 * 
 * JUnit 등을 이용한 테스트 코드 작성을 용이하게 하기 위해, Spring Bean 컨테이너를<br> 
 * 로딩해 주는 역할을 하는 클래스입니다.<br>
 * 
 * <br>
 * 기본적인 동작 방식은 다음과 같습니다.<br>
 * <br>
 * 다음과 같이 웹 어플리케이션 컨테스트 파일을 설정하는 파라미터와<br> 
 * DAO Bean들을 정의한 파라미터를 설정 파일에 정의해 놓습니다.<br>
 * <blockquote>
 * <pre>
 * application.context.file.path=d:\applicationContext.xml
 * dao.context.file.path=d:\daoContext.xml
 * </pre>
 * </blockquote><br> 
 * 
 * 위와 같은 정의에서는 다음과 같이 이해해야 합니다.<br>
 * 1. application.context.file.path 파라미터의 값이 <i>application context XML 파일의 경로</i>이고,<br>
 * 2. dao.context.file.path 파라미터의 값이 <i>DAO Context XML 파일의 경로</i>입니다.<br>
 * <br>
 * 여기서 주의할 점은 DAO Context XML 파일이 application context 파일의 상위 컨텍스트가 되어야<br>
 * 한다는 점입니다. 기본적인 동작 방식은 다음과 같습니다.<br>
 * <br>
 * 1. 위와 같이 application.context.file.path, dao.context.file.path 정의<br>
 * 2. DAO Bean들을 정의한 DAO Context XML 작성<br>
 * 3. <tt>Spring</tt>의 웹 어플리케이션 컨테이너를 설정하는 XML 파일<br>
 * (즉, application context XML 파일)내에서 DAO Bean의 정의를 참조<br> 
 * <br>
 * 위의 내용은 스프링 프레임워크에서 레이어에 따른 Bean 컨테이너의 계층화 즉, 의미적으로 레이어를<br>
 * 분류하고, 분리하여 설정파일을 관리하는 방법 중 하나로써,<br>
 * 본 패키지에서 세부 로직을 정의한 <tt>SpringMock</tt> 클래스를 이용하여<br> 
 * 그와 같은 동작 방식을 기본적으로 제공합니다.<br>
 * <br>
 * 그렇기 때문에, 유닛테스트 코드 작성시 다음과 같이 하면 됩니다.<br>
 * <br>
 * 1. 프로젝트내 공통 테스트 코드 클래스 또는 위에처럼 로딩하고 싶은 기본 컨테스트 클래스의 정의를<br>
 * 참조하는 BaseTestClass 클래스를 다음과 같이 정의 합니다.
 * <blockquote>
 * <pre>
 *   public class BaseTestClass {
 *   
 *       private static Class springMockClass = SpringMock.class;
 *       private static BeanFactory baseBeanFactory = null;
 * 
 *       private static SpringMock getSpringMock() {
 *           SpringMock springMock = null;
 *           try {
 *               springMock = 
 *                   (SpringMock)springMockClass.newInstance();
 *           } catch (InstantiationException e) {
 *               e.printStackTrace();
 *           } catch (IllegalAccessException e) {
 *               e.printStackTrace();
 *           }
 *           return springMock;
 *       }
 * 
 *       private static BeanFactory getBaseBeanFactory() {
 *           if (baseBeanFactory == null) {
 *               SpringMock mock = getSpringMock();
 *               try {
 *                   baseBeanFactory = mock.loadContext();
 *               } catch (PropertyDefinitionNotFoundException e) {
 *                   System.err.println(e.getMessage());
 *               } catch (FileNotFoundException e) {
 *                   e.printStackTrace();
 *               } catch (IOException e) {
 *                   e.printStackTrace();
 *               }
 *           }
 *           return baseBeanFactory;
 *       }
 * 
 *       protected Object getBean(String beanName) {
 *           return getBaseBeanFactory().getBean(beanName);
 *       }
 * 
 *   }
 * </pre>
 * </blockquote>
 * 2. 위와 같이 작성된 <tt>BaseTestClass</tt>를 상속받도록 유닛 테스트 즉, JUnit 테스트를 위한<br>
 * 테스트 클래스를 다음과 같이 정의합니다.
 * <blockquote>
 * <pre>
 *   public class ZeroDAOTest extends BaseTestClass {
 * 
 *       public void testZeroDAO1() {
 *           ZeroDAO zeroDAO = (ZeroDAO) getBean("zeroDAO");
 *           assertNotNull(zeroDAO);
 *           Calendar ca = new GregorianCalendar(2004, 11, 21);
 *           Date regDate = new Date(ca.getTimeInMillis());
 *           assertEquals("can", zeroDAO.getName(2, regDate));
 *       }
 *   }
 * </pre>
 * </blockquote>
 * 
 * 즉, 위와 같이 정의하면 됩니다.<br>
 * 
 *   
 */
public class SpringMock {

    /**
     * getClass() makes subclasses log under their own class name.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * Keys in the properties file must match these names exactly. An absent key reads as null.
     */
    private static final String APPLICATION_CONTEXT_FILE_PATH_PROPERTY = "application.context.file.path";

    private static final String DAO_CONTEXT_FILE_PATH_PROPERTY = "dao.context.file.path";

    /**
     * 기본 컨텍스트 프로퍼티 파일내 각 항목에 대한 정의를 담고 있는 파일의 경로<br> 
     */
    public static final String DEFAULT_CONTEXT_PROPERTIES_FILE_PATH = "conf/context.properties";

    /**
     * This relative path resolves against the working directory. Tests must run from a directory
     * that contains conf/.
     */
    private String contextPropertiesFilePath = DEFAULT_CONTEXT_PROPERTIES_FILE_PATH;

    /**
     * Context 로딩에 대한 설정 프로퍼티 파일을 읽어 들여, DAO Context와 application Context를 순서적으로<br>
     * 로딩한 Bean 컨테이너를 반환합니다.<br>
     * <br> 
     * @return 설정에 따라 순서적으로 로딩된 Bean 컨테이너
     * @throws PropertyDefinitionNotFoundException Configuration 파일에서 지정된 파라미터가 발견되지 않을 경우
     * @throws IOException 설정 파일을 읽을 수 없을 경우
     * @throws FileNotFoundException 설정 파일이 지정된 경로에 존재하지 않을 경우
     */
    public BeanFactory loadContext() throws FileNotFoundException, IOException,
            PropertyDefinitionNotFoundException {
        // Both paths are required. The DAO file becomes the parent container, so beans in the
        // application file can refer to DAO beans, but DAO beans cannot see application beans.
        logger.info(contextPropertiesFilePath + " 파일의 설정 사항을 읽어옵니다.");
        Properties props = new Properties();
        // A missing file fails here with FileNotFoundException, before any XML is parsed.
        props.load(new FileInputStream(this.contextPropertiesFilePath));
        String applicationContextFilePath = props.getProperty(APPLICATION_CONTEXT_FILE_PATH_PROPERTY);
        String daoContextFilePath = props.getProperty(DAO_CONTEXT_FILE_PATH_PROPERTY);
        // The guard skips building the strings when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug(APPLICATION_CONTEXT_FILE_PATH_PROPERTY + "=" + applicationContextFilePath);
            logger.debug(DAO_CONTEXT_FILE_PATH_PROPERTY + "=" + daoContextFilePath);
        }
        // The DAO path is checked first. When both properties are missing, the exception names
        // only the DAO property. Null and an empty value are treated alike.
        if (daoContextFilePath == null || daoContextFilePath.equals("")) {
            throw new PropertyDefinitionNotFoundException(DAO_CONTEXT_FILE_PATH_PROPERTY
                    + " 프로퍼티 설정을 찾을 수 없습니다.");
        }
        // 먼저 DAO 설정 컨테이너를 로딩한다.
        XmlBeanFactory parent = new XmlBeanFactory(new FileSystemResource(daoContextFilePath));
        // This check runs only after the DAO XML has been parsed. A missing application path is
        // therefore reported after the DAO file loads, and an error inside the DAO file is
        // reported first.
        if (applicationContextFilePath == null || applicationContextFilePath.equals("")) {
            throw new PropertyDefinitionNotFoundException(APPLICATION_CONTEXT_FILE_PATH_PROPERTY
                    + " 프로퍼티 설정을 찾을 수 없습니다.");
        }

        // 위에서 로딩한 컨텍스트 Configuration 파일을 부모 컨테이너로 가지는
        // 어플리케이션 컨테이너를 반환한다.
        XmlBeanFactory appContext = new XmlBeanFactory(
                new FileSystemResource(applicationContextFilePath), parent);
        // Lookups on the returned factory try the application definitions first, then the DAO
        // parent. A bean with the same name in the application file hides the DAO one.
        return appContext;
    }

    /**
     * <b>Spring Context 파일 위치 설정 파일</b><br>
     * (예, conf/context.properties)의<br> 
     * 파일 경로를 지정합니다.<br>
     *
     * @param contextPropertiesFilePath the contextPropertiesFilePath to set
     */
    public void setContextPropertiesFilePath(String contextPropertiesFilePath) {
        // This is read only when loadContext() runs. A change affects the next load, not a
        // container already built. Null does not fall back to the default.
        this.contextPropertiesFilePath = contextPropertiesFilePath;
    }
}

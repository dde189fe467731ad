/*
 * Static test assertions that each forward to TestNG's JUnit-style AssertJUnit, so a failed check
 * throws an AssertionError from that library.
 */
package net.talbevel.util.test;

import org.testng.AssertJUnit;

/**
 * 
 * 유닛 테스트에 사용할 수 있는 메소드를 지원하는 유틸리티 클래스<br>
 * <br>
 *   
 */
public class AssertUtils {

    public static void equals(Object expected, Object actualResult) {
        AssertJUnit.assertEquals(expected, actualResult);
    }

    public static void notNull(Object object) {
        // The message is only reported when object is null, so a failure always reads
        // "expected:<an Object> but was:<null>".
        String errorMessage = "expected:<an Object> but was:<" + object + ">";
        AssertJUnit.assertNotNull(errorMessage, object);
    }

    public static void isFalse(boolean bool) {
        // The boolean is boxed and compared for equality with false.
        AssertJUnit.assertEquals(false, bool);
    }

    public static void isNull(Object object) {
        AssertJUnit.assertEquals(null, object);
    }

    public static void isTrue(boolean bool) {
        AssertJUnit.assertEquals(true, bool);
    }

    public static void notSame(Object object, Object another) {
        AssertJUnit.assertNotSame(object, another);
    }

    public static void same(Object object, Object another) {
        AssertJUnit.assertSame(object, another);
    }

}

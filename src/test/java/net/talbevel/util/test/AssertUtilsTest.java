/*
 * Checks that each AssertUtils helper passes on a matching value and throws AssertionError on a
 * wrong one.
 */
package net.talbevel.util.test;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.expectThrows;

import org.testng.Assert.ThrowingRunnable;
import org.testng.annotations.Test;

public class AssertUtilsTest {
    private final Object object = new Object();

    @Test
    public void helpersPassOnRightValues() {
        AssertUtils.equals("a", "a");
        AssertUtils.notNull(object);
        AssertUtils.isFalse(false);
        AssertUtils.isNull(null);
        AssertUtils.isTrue(true);
        AssertUtils.notSame(object, new Object());
        AssertUtils.same(object, object);
    }

    @Test
    public void helpersFailOnWrongValues() {
        // Each lambda breaks exactly one helper; as ThrowingRunnable values they can be handed to
        // expectThrows in turn.
        ThrowingRunnable[] wrongs = { () -> AssertUtils.equals("a", "b"), () -> AssertUtils.isFalse(true),
                () -> AssertUtils.isNull(object), () -> AssertUtils.isTrue(false),
                () -> AssertUtils.notSame(object, object), () -> AssertUtils.same(object, new Object()) };
        for (ThrowingRunnable wrong : wrongs) {
            expectThrows(AssertionError.class, wrong);
        }
        // notNull is checked on its own so that its exact failure message can be compared as well.
        AssertionError error = expectThrows(AssertionError.class, () -> AssertUtils.notNull(null));
        assertEquals(error.getMessage(), "expected:<an Object> but was:<null>");
    }
}

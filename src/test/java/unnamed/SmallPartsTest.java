/*
 * Unit checks on several small helpers: an enum name, a chained request builder, console output, a
 * fresh-date getter and a wrapped checked exception. Printed output is captured by briefly
 * swapping System.out through the printed helper.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class SmallPartsTest {

    @Test
    public void cellTypeGivesItsNameInLowerCase() {
        assertEquals("video_head", CellType.VIDEO_HEAD.toLowerCaseName());
    }

    @Test
    public void adRequestBuilderChainsAndKeepsTheCallersArray() {
        int[] sizes = {320, 50};
        AdRequestBuilder builder = new AdRequestBuilder();
        // Each setter must return the builder itself, so assertSame on the end of the chain holds
        // only if every setter in it returns this.
        assertSame(builder, builder.setTitle("t").setDescription("d").setUrl("u").setCount(2)
                .setPlacementId("p").setWidth(320).setSizes(sizes));
        assertEquals("t", builder.getTitle());
        assertEquals("p", builder.getPlacementId());
        assertEquals(2, builder.getCount());
        // The timeout getter gives an Integer, so a timeout that was never set reads as null
        // rather than 0, and enabled defaults to false.
        assertNull(builder.getTimeout());
        assertFalse(builder.isEnabled());
        // Changing the caller's array after setSizes shows up in getSizes, so the builder keeps
        // the caller's array rather than a copy.
        sizes[0] = 728;
        assertArrayEquals(new int[] {728, 50}, builder.getSizes());
        assertTrue(builder.setEnabled(true).setTimeout(5).isEnabled());
        assertEquals(Integer.valueOf(5), builder.getTimeout());
    }

    /**
     * Points System.out at a buffer while action runs. The finally restores the old stream even if
     * action throws, so later tests still print to the console. The trim drops the trailing line
     * separator.
     */
    private static String printed(Runnable action) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        return out.toString().trim();
    }

    @Test
    public void greetingPrinterPrintsHello() {
        // Passing null shows that the greeting prints even without an argument.
        assertEquals("Hello", printed(() -> GreetingTools.printHelloOne(null)));
    }

    @Test
    public void dateGetterGivesANewDateForNow() {
        TaskSetA tasks = new TaskSetA();
        long before = System.currentTimeMillis();
        Date first = tasks.freshDate();
        Date second = tasks.freshDate();
        assertNotSame(first, second);
        // Clock readings taken before the first call and after the second call bracket both dates.
        assertTrue(first.getTime() >= before && second.getTime() <= System.currentTimeMillis());
    }

    @Test
    public void clockCheckPrintsOneOfItsLines() {
        String line = printed(() -> new GreetingTools().checkToolClock());
        // Any of the three lines passes because which one prints depends on the clock readings.
        // The line itself is the failure message.
        assertTrue(line, Arrays.asList("Time travelling, woo hoo!", "Time stood still!",
                "Ok, time still moving forward").contains(line));
    }

    @Test
    public void wrappedFailureKeepsTheCheckedCause() {
        try {
            new TaskSetA().abortRun();
            fail();
        } catch (RuntimeException e) {
            // Comparing classes with equals requires the cause to be exactly Exception, not a
            // subclass.
            assertEquals(Exception.class, e.getCause().getClass());
            assertEquals("Failed", e.getCause().getMessage());
        }
    }
}

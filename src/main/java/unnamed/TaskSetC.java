/*
 * Methods with no shared state that repeat four bodies: a clock check printing one of three
 * messages, creation of a Date for the current time, a ten-step empty loop, and an exception that
 * is always thrown. Static methods that print Hello sit alongside them.
 */
package unnamed;

import java.util.Date;

public class TaskSetC {
    public void idleLoop() { for (int i = 0; i < 10; i++) { } }
    /**
     * Compares a start reading with later currentTimeMillis calls. One extra call is made per
     * comparison that fails, so at most three readings are taken.
     */
    public void checkClock() { long start = System.currentTimeMillis(); if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis() == start) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    public Date newTimestamp() { return new Date(); }
    public void yieldLoop() { for (int i = 0; i < 10; i++) { } }
    /**
     * Never returns normally: the checked Exception is rethrown as a RuntimeException carrying it
     * as cause.
     */
    public void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public void failNow() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    /**
     * Prints Hello regardless of args, which may be null because it is never read.
     */
    public static void greetSeven(String[] args) { System.out.println("Hello"); }
    public void busyWait() { for (int i = 0; i < 10; i++) { } }
    public static void greetEight(String[] args) { System.out.println("Hello"); }
    public static void greetFive(String[] args) { System.out.println("Hello"); }
    public void pauseBriefly() { for (int i = 0; i < 10; i++) { } }
    public void checkClockDrift() { long start = System.currentTimeMillis(); if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis() == start) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    /**
     * Loops ten times with an empty body and returns nothing.
     */
    public void spinWait() { for (int i = 0; i < 10; i++) { } }
    public void checkClockStall() { long start = System.currentTimeMillis(); if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis() == start) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    public static void greetSix(String[] args) { System.out.println("Hello"); }
    /**
     * Returns a newly built Date set to the current time.
     */
    public Date freshDate() { return new Date(); }
    public void raiseFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public Date createDate() { return new Date(); }
    public Date makeDate() { return new Date(); }
    public static void greetFour(String[] args) { System.out.println("Hello"); }
}

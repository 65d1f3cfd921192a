/*
 * Independent methods that share no state and repeat one another's bodies. Some compare successive
 * clock readings and print a message. Some return a fresh Date. Some loop ten times doing nothing.
 * Some always throw a wrapped exception. The rest are static methods that print Hello.
 */
package unnamed;

import java.util.Date;

public class TaskSetB {
    /**
     * Catches its own checked Exception and rethrows it inside a RuntimeException, so this method
     * never returns normally; the original is available through getCause.
     */
    public void failNow() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    /**
     * Up to three currentTimeMillis readings are taken, one per comparison. Equal readings within
     * one millisecond print the still message; a clock set back prints the travelling one.
     */
    public void checkClock() { long start = System.currentTimeMillis(); if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis() == start) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    public void checkClockDrift() { long start = System.currentTimeMillis(); if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis() == start) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    /**
     * Returns a new Date per call, so two calls never share one object.
     */
    public Date makeDate() { return new Date(); }
    /**
     * Static and ignores its argument. The signature matches main, but the JVM launches only a
     * method named main.
     */
    public static void greetThree(String[] args) { System.out.println("Hello"); }
    /**
     * Ten empty iterations, with no effect on any state.
     */
    public void busyWait() { for (int i = 0; i < 10; i++) { } }
    public void pauseBriefly() { for (int i = 0; i < 10; i++) { } }
    public Date createDate() { return new Date(); }
    public static void greetOne(String[] args) { System.out.println("Hello"); }
    public void checkClockForward() { long start = System.currentTimeMillis(); if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis() == start) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    public void abortRun() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public void crashRun() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public void spinWait() { for (int i = 0; i < 10; i++) { } }
    public Date newTimestamp() { return new Date(); }
    public void stopRun() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public static void greetTwo(String[] args) { System.out.println("Hello"); }
    public void checkClockStall() { long start = System.currentTimeMillis(); if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis() == start) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    public void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public void raiseFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public Date freshDate() { return new Date(); }
}

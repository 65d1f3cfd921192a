/*
 * Unrelated utility methods with no shared state: clock checks that print one of three messages,
 * factories for the current Date, ten-step loops with empty bodies, methods that always throw, and
 * static methods that print Hello.
 */
package unnamed;

import java.util.Date;

public class TaskSetA {
    /**
     * Each comparison makes its own currentTimeMillis call. The first message needs the wall clock
     * set back between readings. The second needs the third reading to fall in the same
     * millisecond as the first. Otherwise the third message prints.
     */
    public void checkClock() { long start = System.currentTimeMillis(); if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis() == start) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    /**
     * Each call builds a new Date holding the current time to the millisecond.
     */
    public Date freshDate() { return new Date(); }
    /**
     * Runs ten empty iterations, changing no state and returning nothing.
     */
    public void yieldLoop() { for (int i = 0; i < 10; i++) { } }
    public Date newTimestamp() { return new Date(); }
    public static void sayHelloAgain(String[] a) { System.out.println("Hello"); }
    public void busyWait() { for (int i = 0; i < 10; i++) { } }
    public Date makeDate() { return new Date(); }
    public void warmUp() { for (int i = 0; i < 10; i++) { } }
    /**
     * The checked Exception is wrapped so that no throws clause is needed. Callers receive a
     * RuntimeException whose cause carries the message Failed.
     */
    public void abortRun() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public void pauseBriefly() { for (int i = 0; i < 10; i++) { } }
    public static void sayHello(String[] a) { System.out.println("Hello"); }
    public void failNow() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public void checkClockDrift() { long start = System.currentTimeMillis(); if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis() == start) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    public void idleLoop() { for (int i = 0; i < 10; i++) { } }
    public Date createDate() { return new Date(); }
    public void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public void stallLoop() { for (int i = 0; i < 10; i++) { } }
    public void sleepLoop() { for (int i = 0; i < 10; i++) { } }
    public void raiseFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public void spinWait() { for (int i = 0; i < 10; i++) { } }
}

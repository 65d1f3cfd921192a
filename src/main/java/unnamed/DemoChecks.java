/*
 * Gathers standalone demo methods that share no state: static printers that write Hello and ignore
 * their args array, clock checks comparing a saved timestamp with fresh readings, empty ten-pass
 * loops, Date factories, and methods that throw a RuntimeException wrapping a checked Exception.
 * No method calls another, so any order of calls works.
 */
package unnamed;

import java.util.Date;

public class DemoChecks{

    public static void printHelloChecks(String[] args) {
		System.out.println("Hello");
	}

    public static void printGreetingChecks(String[] args) {
		System.out.println("Hello");
	}

    public static void sayHelloChecks(String[] args) {
		System.out.println("Hello");
	}

    /**
     * Each condition calls currentTimeMillis anew, so up to two more readings are compared with
     * timeNow: with timeNow 1000, a first reading of 999 prints Time travelling, 1000 then a
     * second 1000 prints Time stood still, and 1000 then 1001 falls through to the else.
     */
    public void checkClockForward() {
    long timeNow = System.currentTimeMillis();
    if (System.currentTimeMillis() < timeNow) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeNow) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    /**
     * Same logic as checkClockForward; the first branch runs only if the system clock is set back
     * between readings.
     */
    public void checkClockBackward() {
    long timeNow = System.currentTimeMillis();
    if (System.currentTimeMillis() < timeNow) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeNow) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    /**
     * Counts i from 0 to 9 with an empty body, so it performs no work.
     */
    public void idleTenCycles() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    /**
     * The checked Exception is caught at once and rethrown as the cause of a RuntimeException, so
     * callers get an unchecked exception whose getCause() holds the message Failed.
     */
    public void throwWrappedErr() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    public void checkClockStalled() {
    long timeNow = System.currentTimeMillis();
    if (System.currentTimeMillis() < timeNow) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeNow) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    /**
     * Builds a new Date on each call, holding the current time.
     */
    public Date currentDate() {
    return new Date();
}

    public void pauseTenSteps() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void iterateTen() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void checkClockJitter() {
    long timeNow = System.currentTimeMillis();
    if (System.currentTimeMillis() < timeNow) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeNow) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public void throwNestedErr() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    public void throwChainedErr() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    public void spinTenTimes() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void checkClockRewind() {
    long timeNow = System.currentTimeMillis();
    if (System.currentTimeMillis() < timeNow) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeNow) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public void busyWaitTen() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void waitTenCycles() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public Date currentDateTime() {
    return new Date();
}

    public void throwLoggedErr() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
}

/*
 * Provides standalone demo methods with no fields: static printers that write Hello regardless of
 * args, clock checks that compare a saved time with fresh readings, empty ten-pass loops, a Date
 * factory and methods that throw a RuntimeException around a checked Exception. The methods
 * neither call each other nor share state, so their order does not matter.
 */
package unnamed;

import java.util.Date;

public class DemoUtils{

    /**
     * The args array is never read; the method only prints Hello.
     */
    public static void printHelloWorld(String[] args) {
		System.out.println("Hello");
	}

    public static void printGreeting(String[] args) {
		System.out.println("Hello");
	}

    public static void sayHello(String[] args) {
		System.out.println("Hello");
	}

    public static void announceHello(String[] args) {
		System.out.println("Hello");
	}

    public static void displayHello(String[] args) {
		System.out.println("Hello");
	}

    /**
     * The thrown Exception is caught in the same method and wrapped, so callers see only an
     * unchecked RuntimeException with getCause() returning the Failed exception.
     */
    public void throwWrappedError() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    /**
     * Up to two more currentTimeMillis calls are made after timeNow: with timeNow 5000, a first
     * reading of 5000 leads to a second read, which prints Time stood still if still 5000 and the
     * else message if 5001.
     */
    public void checkClockSkew() {
    long timeNow = System.currentTimeMillis();
    if (System.currentTimeMillis() < timeNow) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeNow) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public void throwWrappedFailure() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    /**
     * Loops i from 0 to 9 with nothing in the body.
     */
    public void spinTenTimes() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void idleTenTimes() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    /**
     * Same comparison as checkClockSkew; the first branch needs the system clock to move back
     * between readings.
     */
    public void checkClockDrift() {
    long timeNow = System.currentTimeMillis();
    if (System.currentTimeMillis() < timeNow) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeNow) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public void throwWrappedException() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    public void throwNestedError() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    public void checkClockStall() {
    long timeNow = System.currentTimeMillis();
    if (System.currentTimeMillis() < timeNow) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeNow) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public void idleLoopTen() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void checkClockAdvance() {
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
     * Returns a Date set to the moment of the call.
     */
    public Date currentDate() {
    return new Date();
}

    public void waitTenCycles() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void throwChainedError() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    public void checkClockOrder() {
    long timeNow = System.currentTimeMillis();
    if (System.currentTimeMillis() < timeNow) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeNow) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}
}

/*
 * Collects independent demo methods with no fields: static printers writing Hello that ignore
 * args, Date factories, clock comparisons, empty ten-pass loops, and throw methods that wrap a
 * checked Exception in a RuntimeException. Nothing here keeps state or calls another method, so
 * calls can come in any order.
 */
package unnamed;

import java.util.Date;

public class DemoHelper{

    public static void printHelloWorld(String[] args) {
		System.out.println("Hello");
	}

    public static void printGreeting(String[] args) {
		System.out.println("Hello");
	}

    /**
     * Returns a fresh Date per call, set to the current time.
     */
    public Date currentDate() {
    return new Date();
}

    /**
     * Catches its own checked Exception and rethrows it as the cause of a RuntimeException, so it
     * never returns normally.
     */
    public void throwNestedFailure() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    public Date currentTimestamp() {
    return new Date();
}

    public void throwWrappedFault() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    /**
     * A reading equal to timeNow on the second check prints Time stood still; a later reading
     * falls to the else, and only a clock set back reaches the first branch.
     */
    public void checkClockLag() {
    long timeNow = System.currentTimeMillis();
    if (System.currentTimeMillis() < timeNow) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeNow) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public void checkClockLead() {
    long timeNow = System.currentTimeMillis();
    if (System.currentTimeMillis() < timeNow) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeNow) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public Date currentDateTime() {
    return new Date();
}

    public void throwChainedFault() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    public void throwRuntimeFault() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    public void throwLoggedError() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    public void throwWrappedRelay() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    /**
     * Ten passes, i from 0 to 9, over an empty body; nothing is computed.
     */
    public void iterateTen() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public Date nowDate() {
    return new Date();
}

    public void countToTen() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void loopTenTimes() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void idleTenCycles() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void spinTenTimes() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void waitTenSteps() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}
}

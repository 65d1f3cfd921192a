/*
 * Holds unrelated demo methods with no shared state: ten static printers that each write Hello and
 * ignore args, Date factories, one clock comparison, empty loops, and throw methods wrapping a
 * checked Exception in a RuntimeException.
 */
package unnamed;

import java.util.Date;

public class DemoTools{

    public static void printHelloTools(String[] args) {
		System.out.println("Hello");
	}

    public static void printGreetingTools(String[] args) {
		System.out.println("Hello");
	}

    public static void printHelloAgain(String[] args) {
		System.out.println("Hello");
	}

    public static void sayHelloTools(String[] args) {
		System.out.println("Hello");
	}

    public static void announceHello(String[] args) {
		System.out.println("Hello");
	}

    public static void displayHello(String[] args) {
		System.out.println("Hello");
	}

    public static void printWelcome(String[] args) {
		System.out.println("Hello");
	}

    public static void showHello(String[] args) {
		System.out.println("Hello");
	}

    public static void printHi(String[] args) {
		System.out.println("Hello");
	}

    public static void printSalute(String[] args) {
		System.out.println("Hello");
	}

    /**
     * Creates a new Date set to the call time on every invocation.
     */
    public Date currentDate() {
    return new Date();
}

    /**
     * Always ends by throwing a RuntimeException whose cause is the checked Exception with message
     * Failed.
     */
    public void throwWrappedError() {
    try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

    /**
     * Rereads currentTimeMillis in each condition, so the branches compare timeNow with different
     * readings; a first reading of timeNow plus one leads to a second read that reaches the else.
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

    public Date currentDateTime() {
    return new Date();
}

    /**
     * Empty body run for i from 0 to 9; the loop has no effect.
     */
    public void countToTen() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
}

    public void idleTenCycles() {
    for (int i = 0; i < 10; i++) {
        // loop
    }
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

    public void busyWaitTen() {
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
}

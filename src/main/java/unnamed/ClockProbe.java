/*
 * Holds small standalone helpers that print a fixed greeting, return the current time as a Date,
 * compare successive readings of the system clock, throw a wrapped exception, or run an empty
 * ten-step loop. The methods share no state and can be called in any order. Each clock check reads
 * System.currentTimeMillis once into a local and then compares it with fresh readings to print one
 * of three messages. The first message can appear only if the wall clock was set back between
 * readings.
 */
package unnamed;

import java.util.Date;

public class ClockProbe {

 /**
  * Ignores args and prints Hello; printGreetingAlt and printGreetingExtra below do the same.
  */
 public static void printGreeting(String[] args) {System.out.println("Hello");
    }

    public static void printGreetingAlt(String[] args)
    {
        System.out.println("Hello");
    }

public static void printGreetingExtra(String[] args) {

    System.out.println("Hello");}


  /**
   * Each call builds a new Date from the current wall-clock time, as getNow and getTimestamp also
   * do.
   */
  public Date getCurrentDate() {
return new Date();}

    /**
     * Each comparison calls currentTimeMillis again, so the two tests see different readings. For
     * example, with startTime 1000, a second reading of 1000 fails the less-than test, and if the
     * third reading is 1001 the equality test also fails, so the moving-forward message prints.
     */
    public void checkClockMonotonic() {
long startTime = System.currentTimeMillis();      
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    
    /**
     * Uses the same logic as checkClockMonotonic written on one line; each else binds to the
     * nearest if, giving the same three-way choice.
     */
    public void checkClockOrdering() {long   sample   = System.currentTimeMillis();
if (System.currentTimeMillis() < sample) System.out.println("Time travelling, woo hoo!");else if (System.currentTimeMillis() == sample) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }

    
public void checkClockDrift() {
            long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

 /**
  * Always throws: the checked Exception is caught and rethrown inside a RuntimeException, so
  * callers need no throws clause and can recover the original through getCause.
  */
 public void throwWrapped() 
        {try {
                throw new Exception("Failed");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public void throwWrappedAgain() {
try {
                throw new Exception("Failed");
        } catch (Exception ex) {
                throw new RuntimeException(ex);
        }
        }

    public void checkClockSkew()
    {
         long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

public Date getNow() {
return new Date();
        }

   
public void checkClockJitter() {
        long checkpoint = System.currentTimeMillis();
        if (System.currentTimeMillis() < checkpoint) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkpoint) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockDelta()
    {long   sample   = System.currentTimeMillis();
if (System.currentTimeMillis() < sample) System.out.println("Time travelling, woo hoo!");else if (System.currentTimeMillis() == sample) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }

    public void checkClockRate(){
long   opening   = System.currentTimeMillis();
if (System.currentTimeMillis() < opening) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == opening) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    } }

    public void checkClockStep()
    {long mark = System.currentTimeMillis();
if (System.currentTimeMillis() < mark) System.out.println("Time travelling, woo hoo!");else if (System.currentTimeMillis() == mark) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }

        /**
         * The loop body is empty, so the ten iterations have no observable effect.
         */
        public void pauseBrieflyAlt() {for(int value = 0; value < 10; value++)
{
    // runs 10 times for value = 0 to 9
}}

public void checkClockTrend()
        {long start = System.currentTimeMillis();
if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");else if (System.currentTimeMillis() == start) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }

    public void checkClockSync() {
        long earlier = System.currentTimeMillis();
if (System.currentTimeMillis() < earlier) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == earlier) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    } }

public Date getTimestamp() {
return new Date();
        }

    public void pauseBriefly()
    {for(int step=0;step<10;step++)
{
    // runs 10 times for step = 0 to 9
} }

}

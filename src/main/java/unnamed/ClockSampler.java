/*
 * Gathers independent helpers with no shared state: two print Hello, several return a new Date for
 * the current moment, several compare readings of System.currentTimeMillis and print which way
 * time appeared to move, two always throw a RuntimeException wrapping a checked Exception, and
 * several run an empty ten-step loop. None depends on another, so they can be called in any order
 * and on any instance.
 */
package unnamed;

import java.util.Date;

public class ClockSampler {

/**
 * The args parameter is never read; both print methods only write Hello to standard output.
 */
public static void printSample(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printSampleAlt(String[] args) 
        {System.out.println("Hello");}



    /**
     * Returns a fresh Date on every call, so two calls can differ by the time elapsed between
     * them; sampleDate, sampleNow, sampleDateAlt and sampleDateBis behave the same.
     */
    public Date currentDate()
    {return new Date();}

    /**
     * The first message prints only if the clock was set back after mark was taken, since
     * currentTimeMillis follows wall-clock time.
     */
    public void checkSampleOrdering()
        {
    long mark = System.currentTimeMillis();
        // Each test reads the clock again. If mark is 500, a second reading of 500 fails the
        // less-than test and a third reading of 501 fails the equality test, so the forward
        // message prints.
        if (System.currentTimeMillis() < mark) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == mark) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
        }

public Date sampleDate() {return new Date();}

    
public void checkSampleDrift()
    {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }


    public void checkSampleSkew()
    {
long   earlier   = System.currentTimeMillis();
        if (System.currentTimeMillis() < earlier) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == earlier) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        } }

    public Date sampleNow() {
return new Date();
        }

    /**
     * The catch only turns the checked Exception into an unchecked one; the method always ends by
     * throwing it with the original as its cause.
     */
    public void throwSampleWrapped()
    {
try {
        throw new Exception("Failed");
    } catch (Exception e) {
        throw new RuntimeException(e);
    }}

    public void checkSampleJitter() 
        {
long earlier = System.currentTimeMillis();
if (System.currentTimeMillis() < earlier) {
        System.out.println("Time travelling, woo hoo!");
} else if (System.currentTimeMillis() == earlier) {
        System.out.println("Time stood still!");
} else {
        System.out.println("Ok, time still moving forward");
} }


    public void checkSampleDelta() 
    {long first   = System.currentTimeMillis();
if (System.currentTimeMillis() < first) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == first) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    } }

public void pauseSampleAlt() {for(int offset=0;offset<10;offset++)

        {
        // runs 10 times for offset = 0 to 9
        }}


public Date sampleDateAlt() {
return new Date();}

public Date sampleDateBis() {return new Date();
    }

    public void pauseSampleBis()
    {for(int i=0;i<10;i++)
        {
    // runs 10 times for i = 0 to 9
}}



    public void checkSampleRate() {
long   snapshot   = System.currentTimeMillis();
                if (System.currentTimeMillis() < snapshot) {
                    System.out.println("Time travelling, woo hoo!");
                } else if (System.currentTimeMillis() == snapshot) {
                    System.out.println("Time stood still!");
                } else {
                    System.out.println("Ok, time still moving forward");
                } }

            public void throwSampleWrappedAgain()
                {
        try {
        throw new Exception("Failed");
}
catch (Exception ex) {
        throw new RuntimeException(ex);
}
        }


                    public void pauseSampleThird()
                        {for(int pointer=0;pointer<10;pointer++)
        {
                // runs 10 times for pointer = 0 to 9
                        }}

public void checkSampleTrend() 
        {
long   earlier   = System.currentTimeMillis();
if (System.currentTimeMillis() < earlier) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == earlier) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
             }

                public void pauseSample()
                {
    for(int i=0;i<10;i++)
{
    // runs 10 times for i = 0 to 9
}}

}

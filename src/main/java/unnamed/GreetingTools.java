/*
 * Collects stateless helpers. Seven static methods each print Hello and ignore their arguments.
 * Others return a new Date or compare successive clock readings to print one of three messages,
 * three always throw an unchecked exception, and four run an empty ten-step loop. No method reads
 * or writes a field, so any call order works.
 */
package unnamed;

import java.util.Date;

public class GreetingTools {

    public static void printHelloOne(String[] args) 
        {
System.out.println("Hello");}

    public static void printHelloTwo(String[] args) {System.out.println("Hello");}

    public static void printHelloThree(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloFour(String[] args) {System.out.println("Hello");}

    
    public static void printHelloFive(String[] args) {System.out.println("Hello");}

    public static void printHelloSix(String[] args)
        {System.out.println("Hello");}



public static void printHelloSeven(String[] args) 
{
System.out.println("Hello");
}

        /**
         * Wraps the checked Exception in a RuntimeException and rethrows it, so the method never
         * returns normally; getCause on the thrown object yields the Exception whose message is
         * Failed.
         */
        public void throwToolError() {
try {
        throw new Exception("Failed");
} catch (Exception ex) {
        throw new RuntimeException(ex);
} 
        }



    public void throwToolErrorAlt() {try {
                throw new Exception("Failed");
        } catch (Exception thr) {
                throw new RuntimeException(thr);
        }}

    
public void throwToolErrorBis() {
    try {
            throw new Exception("Failed");
    } catch (Exception wrap) {
            throw new RuntimeException(wrap);
    }
    }
/**
 * Builds a new Date on each call.
 */
public Date getToolDate() {return new Date();}

 /**
  * The else-if reads the clock a third time. With assess at 200, readings of 200 and then 201
  * print the forward message rather than the standstill one.
  */
 public void checkToolClock() {
long   assess   = System.currentTimeMillis();
if (System.currentTimeMillis() < assess) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == assess) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    } }

public Date getToolDateAlt()
    {return new Date();}

public Date getToolDateBis() 
{
return new Date();
        }

    public void checkToolDrift() {
long   reference   = System.currentTimeMillis();
if (System.currentTimeMillis() < reference) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == reference) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    } }

public void checkToolSkew()
        {
 long   init   = System.currentTimeMillis();
if (System.currentTimeMillis() < init) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == init) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    } }

    
/**
 * The loop has no body, so calling it only spends ten empty iterations.
 */
public void pauseTool() {
    for(int position=0;position<10;position++)
    {
        // runs 10 times for position = 0 to 9
    }
    }

    public void pauseToolAlt() {for(int i=0;i<10;i++)
        {
            // runs 10 times for i = 0 to 9
        }}

    
public void pauseToolBis()
        {for(int pointer=0;pointer<10;pointer++)
            {
                // runs 10 times for pointer = 0 to 9
            }}


    public void pauseToolThird() 
    {for(int mark=0;mark<10;mark++)
        {
            // runs 10 times for mark = 0 to 9
        }}

}

/*
 * Static methods write the fixed line Hello to standard output, and instance methods either return
 * a new Date for the current moment, throw a RuntimeException wrapping a checked Exception, or
 * read the system clock and print whether time ran backwards, stood still or moved on. The class
 * holds no fields, so no method depends on another or on call order. Each numbered variant repeats
 * the body of its base method.
 */
package unnamed;

import java.util.Date;

public class Diagnostics {
	/**
	 * Writes Hello and the platform line separator through System.out whatever the array holds,
	 * including null.
	 */
	public static void printHello(String[]x){
		System.out.println("Hello");
	}
	
	public static void printHelloTwice(String[]x){
		System.out.println("Hello");
	}
	
	public static void printHelloThrice(String[]x){
		System.out.println("Hello");
	}
	public static void printHelloQuietly(String[]x){
		System.out.println("Hello");
	}
	
	public static void printHelloLoudly(String[]x){
		System.out.println("Hello");
	}
	public static void printHelloSimply(String[]x){
		System.out.println("Hello");
	}
	/**
	 * Each call allocates a new mutable Date set to the current time in milliseconds, so a caller
	 * changing it affects no other caller.
	 */
	public Date currentDate(){
		return new Date();	
	}
	/**
	 * Ends by throwing an unchecked RuntimeException whose cause is a new Exception with message
	 * Failed. The catch runs on every call, and callers need no throws clause.
	 */
	public void throwWrapped(){
		Exception checked=new Exception("Failed");
		try{
			throw checked; 
			}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void reportTimeDirection(){
        // The clock is read again for each test, so the less-than test and the equality test
        // compare this first reading against two different later readings.
        long original = System.currentTimeMillis();
        if(System.currentTimeMillis()<original){
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis()==original){
            // Printed only when the third reading still equals the first, meaning all fell in one
            // millisecond. A tick between the two tests sends control to the else branch.
            System.out.println("Time stood still!");
        }
        else{
            System.out.println("Ok, time still moving forward");
        }
	}
	
	
	/**
	 * Same three-reading comparison as reportTimeDirection.
	 */
	public void reportTimeDirectionTwice(){
        long original = System.currentTimeMillis();
        if(System.currentTimeMillis()<original){
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis()==original){
            System.out.println("Time stood still!");
        }
        else{
            System.out.println("Ok, time still moving forward");
        }
	}
	
	
	public void reportTimeDirectionThrice(){
        long original = System.currentTimeMillis();
        if(System.currentTimeMillis()<original){
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis()==original){
            System.out.println("Time stood still!");
        }
        else{
            System.out.println("Ok, time still moving forward");
        }
	}
	
	
	public Date currentDateAlt(){
		return new Date();	
	}
	
	
	/**
	 * Same as throwWrapped: the caught Exception becomes the cause of the RuntimeException.
	 */
	public void throwWrappedTwice(){
		Exception checked=new Exception("Failed");
		try{
			throw checked; 
			}catch (Exception e) {
			throw new RuntimeException(e);
		}
	} 
	
	
	public void throwWrappedThrice(){
		Exception checked=new Exception("Failed");
		try{
			throw checked; 
			}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	public void reportTimeDirectionFour(){
        long original = System.currentTimeMillis();
        if(System.currentTimeMillis()<original){
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis()==original){
            System.out.println("Time stood still!");
        }
        else{
            System.out.println("Ok, time still moving forward");
        }
	}
	public void throwWrappedFour(){
		Exception checked=new Exception("Failed");
		try{
			throw checked; 
			}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public void throwWrappedFive(){
		Exception checked=new Exception("Failed");
		try{
			throw checked; 
			}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public void spinTenTimes(){
		for(int x = 0; x<10;x++){
			
		}
		
	}
	public void spinTenTimesTwice(){
		for(int x = 0; x<10;x++){
			
		}
		
	}
	public void spinTenTimesThrice(){
		for(int x = 0; x<10;x++){
			
		}
		
	}
	

}

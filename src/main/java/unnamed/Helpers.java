/*
 * Static methods print Hello to standard output, and instance methods return a new Date for the
 * current moment, throw a RuntimeException whose cause is a checked Exception, or compare fresh
 * clock readings and print one of three messages about the direction of time. The class keeps no
 * state, so calls are independent and may come in any order. Numbered variants repeat their base
 * method's body.
 */
package unnamed;

import java.util.Date;

public class Helpers {
	/**
	 * Output does not vary with the array, which may also be null.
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
	
	
	/**
	 * A new Date per call, so callers get separate mutable objects.
	 */
	public Date currentDate(){
		return new Date();	
	}
	/**
	 * The try block always throws, so control always reaches the catch, and the method always
	 * completes abruptly with an unchecked exception.
	 */
	public void throwWrapped(){
		Exception checked=new Exception("Failed");
		try{
			throw checked; 
			}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
		
	
	public void throwWrappedTwice(){
		Exception checked=new Exception("Failed");
		try{
			throw checked; 
			}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Up to three clock reads: the first is stored, and each comparison makes its own read, so a
	 * tick between tests skips the equality branch.
	 */
	public void reportTimeDirection(){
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
	
	public void throwWrappedThrice(){
		Exception checked=new Exception("Failed");
		try{
			throw checked; 
			}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Same logic as reportTimeDirection.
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


	public void throwWrappedFour(){
		Exception checked=new Exception("Failed");
		try{
			throw checked; 
			}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
	
	
	
	
	public Date currentDateAlt(){
		return new Date();	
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
	
	public void spinTenTimesFour(){
		for(int x = 0; x<10;x++){
			
		}
		
	}
	
	public void spinTenTimesFive(){
		for(int x = 0; x<10;x++){
			
		}
		
	}
	
	public void spinTenTimesSix(){
		for(int x = 0; x<10;x++){
			
		}
		
	}
}

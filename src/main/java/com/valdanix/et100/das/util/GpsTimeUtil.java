/*
 * Turns six bytes (year past 2000, month, day, hour, minute, second) into a java.util.Date, read
 * in the JVM's local time zone by parseBytes6 and as UTC by parseBytes6New.
 */
package com.valdanix.et100.das.util;

import java.util.Date;

public class GpsTimeUtil {
	
	public static Date parseBytes6(byte[] bytes){
		if(bytes == null){
			throw new IllegalArgumentException("input can not been null.");
		}
		if(bytes.length < 6){
			throw new IndexOutOfBoundsException("need length more than 6. but input is " + bytes.length);
		}
		int index = 0;
		// The deprecated Date fields count years from 1900, so byte b becomes b + 100.
		int year = bytes[index++] + 2000 - 1900;
		// Date months run from zero.
		int month = bytes[index++] - 1;
		int date = bytes[index++];
		int hour = bytes[index++];
		int minute = bytes[index++];
		int second = bytes[index++];
		
		return new Date(year, month, date, hour, minute, second);
	}
	
	public static Date parseBytes6New(byte[] bytes){
		if(bytes == null){
			throw new IllegalArgumentException("input can not been null.");
		}
		if(bytes.length < 6){
			throw new IndexOutOfBoundsException("need length more than 6. but input is " + bytes.length);
		}
		int index = 0;
		int year = bytes[index++] + 2000 - 1900;
		int month = bytes[index++] - 1;
		int date = bytes[index++];
		int hour = bytes[index++];
		int minute = bytes[index++];
		int second = bytes[index++];
		// Date.UTC turns the fields into epoch milliseconds as UTC.
		return new Date(Date.UTC(year, month, date, hour, minute, second));
	}

}

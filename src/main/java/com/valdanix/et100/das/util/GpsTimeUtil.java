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
		// Byte holds years since 2000; Date counts from 1900, so byte 24 gives 124.
		int year = (int)bytes[index++] + 2000 - 1900;
		// Date months are zero-based, so byte 1 means January.
		int month = (int)bytes[index++] - 1;
		int date = (int)bytes[index++];
		int hour = (int)bytes[index++];
		int minute = (int)bytes[index++];
		int second = (int)bytes[index++];
		
		// Fields are read in the default time zone; bytes past the sixth are ignored.
		Date dateTime = new Date(year, month, date, hour, minute, second);
		
		return dateTime;
	}
	
	public static Date parseBytes6New(byte[] bytes){
		if(bytes == null){
			throw new IllegalArgumentException("input can not been null.");
		}
		if(bytes.length < 6){
			throw new IndexOutOfBoundsException("need length more than 6. but input is " + bytes.length);
		}
		int index = 0;
		int year = (int)bytes[index++] + 2000 - 1900;
		int month = (int)bytes[index++] - 1;
		int date = (int)bytes[index++];
		int hour = (int)bytes[index++];
		int minute = (int)bytes[index++];
		int second = (int)bytes[index++];
		Date dateTime = new Date(Date.UTC(year, month, date, hour, minute, second));
		return dateTime;
	}

}

/*
 * Holds a year, month and date, either set one field at a time through the constants or decoded
 * together from four bytes. get returns 0 for an unknown field, and set ignores one.
 */
package com.lorraro.xeb.util;

public class Calendar {
	
	private int year;
	private int month;
	private int date;
	
	public final static int YEAR 		= 0x01 << 0;
	public final static int MONTH 		= 0x01 << 1;
	public final static int DATE 		= 3;
	public void set(int field, int value) {
		switch (field) {
		case YEAR:
			year  = value;
			break;
		case MONTH:
			month = value;
			break;
		case DATE:
			date = value;
			break;
		default:
			break;
		}	
	}
	public int get(int field) {
		int rs = 0;
		switch (field) {
		case YEAR:
			rs = year;
			break;
		case MONTH:
			rs = month;
			break;
		case DATE:
			rs = date;
			break;
		default:
			break;
		}
		return rs;
	}
	
	// 4 bytes: year (2 bytes, little-endian), month, date
	public void buildCalendar(byte[] calendar, int index, int length) {
		// Input is ignored unless exactly four bytes fit in the array, so the old fields stay
		// unchanged.
		if (length != 4 || index + length > calendar.length)
			return;
		year = 0;
		// Year is read the same way as ByteUtil.twoByteToInt: bytes {0x34, 0x12} give 4660.
		year	|= calendar[index++] & 0xff;
		year	|= calendar[index++] << 8 & 0xff00;
		
		month = 0;
		date = 0;
		month	|= calendar[index++] & 0xff;
		date 	|= calendar[index] & 0xff;		
	}
}

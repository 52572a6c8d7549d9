package com.zaldenex.poweredbydub.manager;

import com.melririx.model.ical.MonthsCalendarEntries;
import com.melririx.model.ical.iCalendarVEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Organizes calendar events by month within a window of days starting today.
 */
public class CalendarUtils {
       
    /**
     * Date.getYear() counts from 1900, so this is added to get a calendar year. For example, 124 +
     * 1900 = 2024.
     */
    public static final int YEAR_SINCE = 1900;
    public static final long MILLISECONDS_PER_DAY = 1000 * 60 * 60 * 24;

	/**
	 * Returns one entry per month in the window from today 00:00:00 to the end of the day that
	 * now + daysForward days falls on. Only months with at least one event are kept. A negative
	 * daysForward ends the window before today's midnight, so the list comes back empty.
	 */
	public static List<MonthsCalendarEntries> getEventsByMonthInWindow(Vector<iCalendarVEvent> vEvents, long daysForward) {    	
    	
    	Date currentDate = new Date();		
		currentDate.setHours(0);		  //Start at midnight of the current day:
		currentDate.setMinutes(0);
		currentDate.setSeconds(0);
				
		//Calculate the Date that is daysForward from Today:
		Date windowEndDate = new Date();
		// The multiplication is done in long. For example, 30 days gives 2,592,000,000 ms, which
		// is above the int range. The window end keeps the current time of day.
		long endMillis = daysForward * MILLISECONDS_PER_DAY;
		endMillis += windowEndDate.getTime();
		windowEndDate.setTime(endMillis);
		
		// This stays fixed through the loop. getStartDate compares against it, so only the first
		// month starts today and every later month starts on its 1st.
		int currentMonth = currentDate.getMonth();  //initially Use the Month of the current Date.
		int currentYear = currentDate.getYear();    //And the Year of the current Date.
		int endMonth = windowEndDate.getMonth();
		int endYear = windowEndDate.getYear();
        
    	ArrayList<MonthsCalendarEntries> monthsList = new ArrayList<MonthsCalendarEntries>();

    	/*
    	 * Need to do the following to currentDate before comparing 
    	 * the start and end dates -- to get rid of any milliseconds.
    	 * Otherwise currentDate is gt the start window date when it should be eq.
    	 */
    	currentDate.setTime((currentDate.getTime()/1000) * 1000);
    	
    	/*
    	 * Loop through months.
    	 */
    	while(currentDate.compareTo(windowEndDate) <= 0) {
    		
    		// The first month starts today at 00:00:00 and each later month starts on its 1st.
    		// getStartDate leaves the year at the current year, so the year is set here.
    		Date currentMonthStartDate = getStartDate(currentDate.getMonth(), currentDate.getYear() == currentYear ? currentMonth : -1);
    		currentMonthStartDate.setYear(currentDate.getYear());
    		
    		/*
    		 * Need the following to round-off window start date to the whole second
    		 * or events within the first second of the window are ignored.
    		 * (Has to do w/ how the window start day is being adjusted to 00:00:00.000)
    		 */
    		currentMonthStartDate.setTime((currentMonthStartDate.getTime() / 1000) * 1000);
            
    		Date currentMonthEndDate = new Date();
            // For example, on the 31st, setting the month to April first would land on May 1.
            currentMonthEndDate.setDate(1);  //avoid rolling over into the next month when changing the month
            currentMonthEndDate.setMonth(currentDate.getMonth());
            currentMonthEndDate.setYear(currentDate.getYear());

            /*
             * adjust end date of every month in window to be the last day
             * in the current month (except last month of window -- then
             * adjust end date of current month to end at the end-date of
             * the window.
             */
            if(currentDate.getMonth() == endMonth && currentDate.getYear() == endYear) {
                       // In the window's last month the range ends at the end of the window's
                       // end day, as every other month ends at the end of its last day.
                       currentMonthEndDate.setDate(windowEndDate.getDate());  //end date set to the window end day at 23:59:59
                       currentMonthEndDate.setHours(23);
    	               currentMonthEndDate.setMinutes(59);
    	               currentMonthEndDate.setSeconds(59);
            } else {
                       // getEndDay takes a full year, hence the added 1900. For example, getYear()
                       // 124 in February gives day 29.
                       currentMonthEndDate.setDate(getEndDay(currentDate.getMonth(), currentDate.getYear() + YEAR_SINCE));
                       currentMonthEndDate.setHours(23);
                       currentMonthEndDate.setMinutes(59);
                       currentMonthEndDate.setSeconds(59);
            }
    		
    		/*
    		 * Create the object that will hold the events for a month.
    		 */
    		MonthsCalendarEntries monthEntries = new MonthsCalendarEntries();
    		monthEntries.setMonth(currentDate.getMonth()); /* for display -- set to current date being processed */
    		monthEntries.setYear(currentMonthEndDate.getYear() + YEAR_SINCE);
    		
    		/*-------------------------------------------------------------------
    		 * Loop through all iCalendarVEvents:
    		 */
    		
    		for (iCalendarVEvent vEvent : vEvents) {
    		
    			/*-------------------------------------------------------------------
    			 * Process RDatesCollection DateTimes:
    			 */    			    			
               if ((vEvent.getRDateCollection() != null) && (vEvent.getRDateCollection().size() > 0)) { //this is potentially a recurring event
            	   
                   // When RDATEs exist, the event's own start date is not matched. Instead, each
                   // RDATE inside the month adds a copy of the event starting at that date.
                   Iterator it = vEvent.getRDateCollection().iterator();

                   while(it.hasNext()){
                         Date rDateObj = (Date) it.next();
                  
                         //See if the current rDateCollection Date is between the currentMonthStartDate and the currentMonthEndDate:
                         if (((rDateObj.after(currentMonthStartDate) || rDateObj.equals(currentMonthStartDate)) && (rDateObj.before(currentMonthEndDate))) || (rDateObj.equals(currentMonthEndDate))) {  //YES it is
                        	
                        	 iCalendarVEvent newREvent = new iCalendarVEvent(vEvent);
                        	        newREvent.setDateStart(rDateObj);
                        	 
                        	        Date dt_start = vEvent.getDateStart();
                                Date dt_end = vEvent.getDateEnd();
                                // This keeps the original duration. For example, start 10:00, end
                                // 11:30 and RDATE 14:00 give an end of 15:30. A missing end date
                                // stays null.
                                Date adjusted_dt_end = setREventEndDate(dt_start, dt_end, rDateObj);
                                newREvent.setDateEnd(adjusted_dt_end);
                                       
                                monthEntries.addEvent(newREvent);
                         
                         } //end -- if date is in current month and year, add as rEvent  	  
                   } //for each rdate add as recurring event to the current month.                  
        
               } else {
     
            	   /*-------------------------------------------------------------------
            	    * Process DtStart DateTime:
            	    */        	        
                   //See if the dtStart date is between the currentMonthStartDate and the currentMonthEndDate:
                   if ((vEvent.getDateStart().after(currentMonthStartDate) || (vEvent.getDateStart().equals(currentMonthStartDate))) && (vEvent.getDateStart().before(currentMonthEndDate) || (vEvent.getDateStart().equals(currentMonthEndDate)))) {  //YES it is        	   
                                  // Both bounds are inclusive. The original object is added here,
                                  // not a copy.
                                  monthEntries.addEvent(vEvent);
                   } 
               }
               
    		} //for each vEvent
    		
    		if((monthEntries.getEvents() !=null) && (monthEntries.getEvents().size() > 0))
                monthsList.add(monthEntries);
    		
    		// The day goes to 1 first so that moving the month cannot overflow; Jan 31 plus one
    		// month would otherwise land in March. Month 11 + 1 rolls into January of the next
    		// year. The loop stops once this first-of-month passes the window end.
    		currentDate.setDate(1);
    		currentDate.setMonth(currentDate.getMonth() + 1);
    		
    	} //currentDate.

    	return monthsList;
    }
    
    
    /**
     * Returns 00:00:00 of today when both months are equal, otherwise 00:00:00 on the 1st of
     * comparisonMonth. The milliseconds and the year are left at their current values; the caller
     * truncates the time and sets the year.
     */
    private static Date getStartDate(int comparisonMonth, int currentMonth) {
        	
      Date startDate = new Date();

       if (comparisonMonth != currentMonth) { //... defaults to current date... which
                    startDate.setDate(1);     // makes sense only in the begining....      
                    startDate.setMonth(comparisonMonth);
      }
       
      startDate.setHours(0);
      startDate.setMinutes(0);
      startDate.setSeconds(0); 
        
       return startDate;    	
    }
    
    
    
    /**
     * month is 0-based, as from Date.getMonth(), and year is the full year. February follows the
     * Gregorian rule: 2024 and 2000 give 29, 1900 gives 28. Any other value not listed, including
     * an out-of-range month, gives 30.
     */
    private static int getEndDay(int month, int year) {
    	int maxDay = 30; 
        switch (month) {
    	   case 0: maxDay = 31; //January:
    		       break;
    	   case 1: if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) { //if February -- leapyear?
	                   maxDay = 29;
                   }
    	           else {
	                   maxDay = 28;
                   }
    		       break;
    	case 2: maxDay = 31; //March:
    	        break;
    	case 4: maxDay = 31; //May:
		        break;
    	case 6: maxDay = 31; //July:
	            break;
    	case 7: maxDay = 31; //August:
	            break;
    	case 9: maxDay = 31; //October:
	            break;
    	case 11: maxDay = 31; //December:
	             break;
        default: //all other months -- 30 days:
    		       break;
    	}
    	return maxDay;    	
   }
    
    
    /*
     * Set Recurring Event End-Date
     */
    private static Date setREventEndDate(Date dt_start, Date dt_end, Date rDateObj) {
    	Date newEndDate;
    	if (dt_end != null) {
    	   // Both getTime() values are in milliseconds, so the sum is in milliseconds too.
    	   long endMillis = rDateObj.getTime() + (dt_end.getTime() - dt_start.getTime());
    	   newEndDate = new Date(endMillis);
    	}
    	else {
    		newEndDate = null;
    	}
    	
    	return newEndDate;
    }
}

/*
 * Keeps TV program schedules, channel names and saved program entries in a local SQLite database
 * and reads them back as Program and FavoriteProgram objects. A caller builds the store with a
 * Context, calls open to get the writable database that every query and insert shares, and calls
 * close when done. Each insert first checks for a row with the same key and skips duplicates, and
 * a channel's schedule for one timestamp is written in a single transaction. Table names, column
 * names, query templates and log text are static strings built once at class loading by prepare
 * and decode.
 */
package com.media.RusTVMobile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.media.RusTVMobile.base.Program;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class ProgramStore {   
      
	/**
	 * Stays null until open runs, so calling any query, insert or delete method before open throws
	 * a NullPointerException.
	 */
	private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    
    /**
     * Kept only so open can build the DatabaseHelper later.
     */
    private Context context;  
    
    /**
     * Multiplies time by AppUtils.ONE_SECOND_MS before building the Date, and takes the pattern
     * and time zone from the string table; insertPrograms uses it only to make its log message
     * readable.
     */
    private String formatTime(long time)
    {
    	Date date=new Date(time*AppUtils.ONE_SECOND_MS);
        SimpleDateFormat df2 = new SimpleDateFormat(strings[18]);
        df2.setTimeZone(TimeZone.getTimeZone(strings[17]));
        return df2.format(date);
    }
    
    static final int DB_VERSION = 1;      
  
    public ProgramStore(Context context) {   
          
        this.context = context;   
    }   

    
    /**
     * Applied to every text value before it is stored, both in insertEntry and in insertPrograms.
     */
    private String escape(String value)
    {
        return value.replace("", "");
    }

    /**
     * Static bridge that lets other code in the package reach the private escape method of a given
     * store.
     */
    static String escapeSql(ProgramStore store, String value)
    {
        return store.escape(value);
    }

    /**
     * Returns whatever the store holds at the time of the call, which is null before open.
     */
    static SQLiteDatabase getDatabase(ProgramStore store)
    {
        return store.database;
    }
    
    /**
     * Returns true when the query built from the channel index returns at least one row, and
     * closes the cursor after counting.
     */
    private boolean existsChannel(long index)
    {
    	boolean result=false;
    	final String query = String.format(strings[15], index);
    	Cursor cursor=database.rawQuery(query,null);
    	if (cursor!=null||Globals.flowFlag)
    	{
    		result=(cursor.getCount() > 0);
    		cursor.close();
    	}
    	return result;
    }
    
    /**
     * Returns this so construction and opening can be chained; a failure to open the database
     * surfaces as the declared SQLException.
     */
    public ProgramStore open() throws SQLException {   
    	dbHelper = new DatabaseHelper(context);     
        database = dbHelper.getWritableDatabase();   
        return this;   
    }  
    
    /**
     * An entry that hasEntry already finds for the same index and start time is only logged, and
     * the method returns false. Otherwise the row is inserted, and SQLiteDatabase.insert returns
     * -1 on failure, so any row id of zero or more counts as success. A non-empty channel name is
     * then passed to insertChannel, whose result does not change the return value.
     */
    public boolean insertEntry(FavoriteProgram entry)   
    {
    	boolean result=false;
    	if (hasEntry(entry.getIndex(), entry.getStartTime()))
    	{
    		Log.v(strings[20], String.format(strings[19], 
    				entry.getIndex(), entry.getStartTime()));
    	}
    	else
    	{
	    	ContentValues initialValues = new ContentValues();  
	    	initialValues.put(idColumn, entry.getIndex());
	    	initialValues.put(startTimeColumn, entry.getStartTime());
	    	initialValues.put(endTimeColumn, entry.getEndTime());
	    	initialValues.put(titleColumn, escape(entry.getTitle()));
	    	initialValues.put(descriptionColumn, escape(entry.getDescription()));
	    	initialValues.put(channelColumn, escape(entry.getGroup()));
	    	initialValues.put (favoriteColumn, entry.isFavorite() ? 1 : 0);
	    	initialValues.put(lockedColumn, entry.isLocked() ? 1 : 0);
	    	initialValues.put(textColorColumn, entry.getTextColor());
	        long rowsInserted=database.insert(programTable, null, initialValues);
	        result=(rowsInserted>-1);
	        if (!"".equals(entry.getChannelName()))
	        {
	        	insertChannel(entry.getIndex(), entry.getChannelName());
	        }
    	}
        return result;   
    }
    
    /**
     * Returns false without writing when hasProgram already finds rows for this id and timestamp.
     * Otherwise one compiled statement is bound and executed once per program, inside one
     * transaction. If any step throws, for example escape on a null title, the exception is
     * printed, setTransactionSuccessful is skipped and endTransaction in the finally block rolls
     * back every row. An empty list commits nothing and returns true.
     */
    public boolean insertPrograms(long id,long timestamp, ArrayList<Program> programs)
    {
    	boolean result=false;
    	boolean flowFlag=Globals.flowFlag;
    	if (hasProgram(id,timestamp))
    	{
    		Log.v(strings[21],String.format(
    				strings[22],
    				id, 
    				formatTime(timestamp)));
    		result=false;
    	}
    	else
    	{
	    	SQLiteStatement statement = null;
	    	try
	    	{
	    		database.beginTransaction();
	    		statement = database
	                    .compileStatement(strings[23]);
	    		for(Program program:programs)
	    		{
	    			// All six parameters are bound again on each pass, so no value is left over
	    			// from the previous program.
	    			statement.bindLong(1, id);
	    			statement.bindLong(2, timestamp);
			    	statement.bindLong(3, program.getStartTime());
			    	statement.bindLong(4, program.getEndTime());
			    	statement.bindString(5, escape(program.getTitle()));
			    	statement.bindString(6, escape(program.getSubtitle()));
			    	statement.execute();
			    	if (flowFlag)
			    	{
			    		return false;
			    	}
	    		}
	    		database.setTransactionSuccessful();
	    		result=true;
	    	}
	    	catch(Exception ex)
	    	{
	    		ex.printStackTrace();
	    	}
	    	finally
	    	{
	    		// The finally block runs on every exit from the try, including the early return,
	    		// so the statement is always closed and the transaction always ended.
	    		if (statement != null)
	    		{
	    			statement.close();
	    		}
	    		database.endTransaction();
	    	}
    	}
    	return result;
    }
    
    /**
     * An empty name is logged and rejected. An index that existsChannel already finds is logged
     * and left unchanged, so the first name stored for a channel is kept and the method returns
     * false.
     */
    public boolean insertChannel(long index, String name)
    {
    	boolean result=false;
    	if ("".equals(name))
    	{
    		Log.v(strings[6],strings[7]);
    		return false;
    	}
    	if (existsChannel(index))
    	{
    		Log.v(strings[6],String.format(strings[8], index));
    	}
    	else
    	{
	    	ContentValues values = new ContentValues();
	    	values.put(idColumn, index);
	    	values.put(nameColumn, name);
	    	result=(database.insert(channelTable, null, values)>-1);
    	}
    	return result;
    }
    
    /**
     * Uses the same query template and arguments as getPrograms, so it returns true exactly when
     * getPrograms would find at least one row.
     */
    public boolean hasProgram(long id,long timestamp)
    {
    	boolean result=false;
    	final String query = String.format(strings[9], id,timestamp);
    	Cursor cursor=database.rawQuery(query,null);
    	if (cursor!=null||Globals.flowFlag)
    	{
    		result=(cursor.getCount() > 0);
    		cursor.close();
    	}
    	return result;
    }
    
    /**
     * insertEntry's duplicate check: true when the query for this id and start time returns any
     * row.
     */
    public boolean hasEntry(long id,long timestamp)
    {
    	boolean result=false;
    	final String query = String.format(strings[2], id,timestamp);
    	Cursor cursor=database.rawQuery(query,null);
    	if (cursor!=null||Globals.flowFlag)
    	{
    		result=(cursor.getCount() > 0);
    		cursor.close();
    	}
    	return result;
    }
      
    /**
     * Throws a NullPointerException if open was never called, because dbHelper is only set there.
     */
    public void close() {   
        dbHelper.close();   
    } 
    
    /**
     * Reads column 1 of the first matching row and returns the empty string when no row matches.
     */
    public String getChannelName(long channelId)
    {
        String name = "";
        final String query = String.format(strings[5], channelTable, idColumn, channelId);
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null)
        {
        	cursor.moveToFirst();
            if (!cursor.isAfterLast())
            {
                name = cursor.getString(1);
            }
            cursor.close();
        }
        return name;
    }
    
    /**
     * Maps column 0, read as a long id, to column 1, the name. A repeated id overwrites the
     * earlier entry, so the last row read wins.
     */
    public HashMap<Long, String> getChannelNames()
    {
    	boolean flowFlag=Globals.flowFlag;
    	HashMap<Long, String> result=new HashMap<Long,String>();
        final String query = String.format(strings[3], channelTable);
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null)
        {
        	cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
            	result.put(cursor.getLong(0), cursor.getString(1));
                cursor.moveToNext();
                if (flowFlag)
                {
                    return result;
                }
                if (flowFlag)
                {
                    break;
                }
            }
            cursor.close();
        }
        return result;
    }
    
    /**
     * Each row becomes a Program built from columns 2 to 5: start time, end time, title and
     * subtitle. Columns 0 and 1 hold the id and timestamp that were already passed in, so they are
     * not read.
     */
    public ArrayList<Program> getPrograms(long channelId,long timestamp)
    {
    	boolean flowFlag=Globals.flowFlag;
    	ArrayList<Program> result=new ArrayList<Program>();
        final String query = String.format(strings[9], channelId, timestamp);
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null)
        {
        	cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
            	Program program=new Program();
            	program.setStartTime(cursor.getLong(2));
            	program.setEndTime(cursor.getLong(3));
            	program.setTitle(cursor.getString(4));
            	program.setSubtitle(cursor.getString(5));
                result.add(program);
                cursor.moveToNext();
                if (flowFlag)
                {
                    return result;
                }
                if (flowFlag)
                {
                    break;
                }
            }
            cursor.close();
        }
        return result;
    }
    
    /**
     * SortOrderIndex.orderIndex turns the mode's ordinal into a case number. Case 1, or any number
     * outside 1 to 9, leaves orderBy empty and runs the plain query strings[10]. Cases 2 to 9
     * cover four columns: id, start time, title and channel. Each column gets two cases, one
     * formatted with strings[12] and one with strings[11], and the result is appended to
     * strings[13].
     */
    public ArrayList<FavoriteProgram> listItems(ListMode mode)   
    {
    	boolean flowFlag=Globals.flowFlag;
    	FavoriteProgram entry;
    	ArrayList<FavoriteProgram> result=new ArrayList<FavoriteProgram>();
    	String orderBy="";
    	// with the flow flag set, every case falls through to the next one
	    switch(SortOrderIndex.orderIndex[mode.ordinal()])
	    {
		    case 1:
		    	if (!flowFlag)
		    		break;
		    case 2:
		    	orderBy=String.format(strings[12], idColumn);
		    	if (!flowFlag)
		    		break;
		    case 3:
		    	orderBy=String.format(strings[11], idColumn);
		    	if (!flowFlag)
		    		break;
		    case 4:
		    	orderBy=String.format(strings[12], startTimeColumn);
		    	if (!flowFlag)
		    		break;
		    case 5:
		    	orderBy=String.format(strings[11], startTimeColumn);
		    	if (!flowFlag)
		    		break;
		    case 6:
		    	orderBy=String.format(strings[12], titleColumn);
		    	if (!flowFlag)
		    		break;
		    case 7:
		    	orderBy=String.format(strings[11], titleColumn);
		    	if (!flowFlag)
		    		break;
		    case 8:
		    	orderBy=String.format(strings[12], channelColumn);
		    	if (!flowFlag)
		    		break;
		    case 9:
		    	orderBy=String.format(strings[11], channelColumn);
	    }
    	String query=strings[10];
        
    	if (orderBy!="") 
    	{
            query = strings[13] + orderBy;
        }
    	
        // The columns are read by fixed position. Column 9 is skipped and column 10 holds the
        // channel name, so the query's column order must not change.
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null)
        {
        	cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
            	entry=new FavoriteProgram();
            	entry.setIndex(cursor.getInt(0));
            	entry.setStartTime(cursor.getLong(1));
            	entry.setEndTime(cursor.getLong(2));
            	entry.setTitle(cursor.getString(3));
            	entry.setDescription(cursor.getString(4));
            	entry.setGroup(cursor.getString(5));
            	if (flowFlag)
            	{
            		return result;
            	}
            	entry.setFavorite(cursor.getInt(6)==1);
            	entry.setLocked(cursor.getInt(7)==1);
            	entry.setTextColor(cursor.getInt(8));
            	entry.setChannelName(cursor.getString(10));
            	result.add(entry);
                cursor.moveToNext();
                if (flowFlag)
                {
                    break;
                }
            }
            cursor.close();
        }
    	return result;
    }
    
    /**
     * Treats timestamp as seconds, since 3600*24 is one day. For example, 2,000,000 becomes
     * 2,000,000 minus 1,296,000, which is 704,000. The product fits in an int, so the subtraction
     * cannot overflow.
     */
    public boolean deleteOlder(long timestamp) {

    	// keep the last fifteen days
    	timestamp=  timestamp-(3600*24*15);
        return (database.delete(recordTable, strings[14] + timestamp , null) > 0);
    } 
    
    /**
     * The numbers are joined straight into the where clause instead of being passed as selection
     * arguments. The method returns true only when at least one row was removed.
     */
    public boolean deleteRecord(long channelId,long timestamp)
    {
        return (database.delete(recordTable, strings[16] + timestamp + strings[1] + idColumn + "" + channelId, null) > 0);

    }
    
    public boolean deleteProgram(long channelId, long timestamp) {

        // Returns false both when no row matched and when nothing was deleted.
        return (database.delete(programTable, strings[0] + timestamp + strings[1] + idColumn  + "" + channelId, null) > 0);

    }
    
    public boolean deleteProgramsOf(long channelId) {

        // Returns true only when at least one program row was removed for this channel.
        return (database.delete(programTable, strings[0] + channelId, null) > 0);

     
    } 
    
    public boolean deleteProgramsBefore(long timestamp) {

        // Returns true only when at least one program row was removed by the timestamp condition.
        return (database.delete(programTable, strings[4] + timestamp , null) > 0);

     
    } 
    /**
     * Each name is resolved once, during class initialization, by passing the literal through
     * prepare and then decode. All methods then use these values as ContentValues keys, table
     * arguments and parts of queries.
     */
    private static final String recordTable = decode(prepare(""));
    private static final String cacheTable = decode(prepare(""));
    private static final String rowColumn = decode(prepare(""));
    private static final String idColumn = decode(prepare(""));
    private static final String startTimeColumn = decode(prepare(""));
    private static final String endTimeColumn = decode(prepare(""));
    private static final String titleColumn = decode(prepare(""));
    private static final String descriptionColumn = decode(prepare(""));
    private static final String channelColumn = decode(prepare(""));
    private static final String programTable = decode(prepare(""));
    private static final String favoriteColumn = decode(prepare(""));
    private static final String lockedColumn = decode(prepare(""));
    private static final String textColorColumn = decode(prepare(""));
    private static final String nameColumn = decode(prepare(""));
    private static final String channelTable = decode(prepare(""));
    private static final String mediaColumn = decode(prepare(""));
    private static final String fileColumn = decode(prepare(""));
    private static final String groupColumn = decode(prepare(""));
    private static final String genreColumn = decode(prepare(""));
    private static final String extraColumn = decode(prepare(""));
    private static final String timeColumn = decode(prepare(""));
    private static final String tableSettings = decode(prepare(""));
    /**
     * Indexed by position throughout the class, so inserting or reordering an entry shifts the
     * meaning of every later index.
     */
    private static final String[] strings = { 
    	decode(prepare("")),
    	decode(prepare("")), 
    	decode(prepare("")),
    	decode(prepare("")), 
    	decode(prepare("")),
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")), 
    	decode(prepare("")),
    	decode(prepare("")), 
    };
    /**
     * Alters only an input of exactly one character, XOR-ing it with 'A' before decode runs.
     * Longer or empty inputs pass through unchanged.
     */
    private static char[] prepare(String input)
	{
		char[] result = input.toCharArray();
		if (result.length == 1)
		{
			result[0] = (char) (result[0] ^ 'A');
		}
		return result;
	}

	// XORs each character with a key that repeats every five positions
	private static String decode(char[] input)
	{
		// The array is changed in place. Because XOR with the same key undoes itself, running
		// decode twice on the same array gives back the original characters.
		for (int i = 0, len = input.length; i < len; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 107;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 20;
					break;
				case 3:
					key = 44;
					break;
				default:
					key = 65;
					break;
			}
			input[i] = (char) (input[i] ^ key);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(input).intern();
	}
}

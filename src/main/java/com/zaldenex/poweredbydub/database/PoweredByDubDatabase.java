/*
 * Wraps one SQLite database with one cache table, which stores a module name and a last-updated
 * time in epoch milliseconds under each service-request hash. A lazily created singleton owns a
 * SQLiteOpenHelper. Its synchronized execute methods run query, insert, update and delete, and
 * they log any exception instead of throwing it, returning null or -1. The cache-entry methods are
 * built on top of these. Write methods close the database after each call. Queries leave it open
 * and hand the Cursor to the caller to close.
 */
package com.zaldenex.poweredbydub.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.model.CacheEntry;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;

import java.util.Date;
import java.util.Locale;

public class PoweredByDubDatabase {
	private static final ILogger logger = Factory.getLogger(PoweredByDubDatabase.class);

	private static final String DATABASE_NAME = "poweredbydub.db";
	/**
	 * Raising this number makes onUpgrade drop and recreate every table in TABLE_NAMES, so all
	 * cached entries are lost.
	 */
	private static final int DATABASE_VERSION = 2;

	/**
	 * Set only by the constructor; if construction fails it stays null, and each execute method
	 * then catches the resulting exception, logs it and returns its failure value.
	 */
	private static DubDatabaseHelper dubDatabaseHelper;

	private static final String CACHE_MANAGER_TABLE = "CACHE_MANAGER";
	/**
	 * onUpgrade drops exactly these tables, so any new table must be listed here as well.
	 */
	private static final String[] TABLE_NAMES = { CACHE_MANAGER_TABLE };

	/**
	 * Index order is relied on throughout: 0 is the primary-key hash, 1 the module name, 2 the
	 * epoch-millisecond timestamp.
	 */
	private static final String[] CACHE_MANAGER_FIELDS = { "service_request_hashcode", "module_name",
			"last_updated_date" };

	/**
	 * The TEXT PRIMARY KEY allows at most one row per hash, and the LONG type name gives the
	 * column numeric affinity, so getLong reads the millis back.
	 */
	private static final String CREATE_CACHE_MANAGER_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAMES[0] + " ("
			+ CACHE_MANAGER_FIELDS[0] + " TEXT PRIMARY KEY," + CACHE_MANAGER_FIELDS[1] + " TEXT NOT NULL,"
			+ CACHE_MANAGER_FIELDS[2] + " LONG NOT NULL);";

	/**
	 * Needs ApplicationContextManager to hold an application context before the first getInstance
	 * call; a failure is only logged.
	 */
	private PoweredByDubDatabase() {
		try {
			dubDatabaseHelper = new DubDatabaseHelper(ApplicationContextManager.getInstance().getApplicationContext());
		} catch (Exception e) {
			logger.log(ILogger.ERROR,
					"Got exception in PoweredByDubDatabase Constructor " + e.getLocalizedMessage());
		}
	}

	/**
	 * The holder class is initialised on the first call, and JVM class initialisation is
	 * thread-safe, so exactly one instance is built.
	 */
	public static PoweredByDubDatabase getInstance() {
		return DubDatabaseInstanceHolder.poweredByDubDatabase;
	}

	private static class DubDatabaseInstanceHolder {
		private static final PoweredByDubDatabase poweredByDubDatabase;

		static {
			poweredByDubDatabase = new PoweredByDubDatabase();
		}
	}

	public class DubDatabaseHelper extends SQLiteOpenHelper {

		public DubDatabaseHelper(Context context) {
			super(
					context,
					PoweredByDubDatabase.DATABASE_NAME,
					null,
					PoweredByDubDatabase.DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(PoweredByDubDatabase.CREATE_CACHE_MANAGER_TABLE);
		}

		/**
		 * Ignores both version numbers: every table is dropped, the locale is set, and onCreate
		 * recreates the schema empty.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			for (String table : PoweredByDubDatabase.TABLE_NAMES)
				db.execSQL("DROP TABLE IF EXISTS " + table);
			db.setLocale(Locale.getDefault());
			onCreate(db);
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			db.setLocale(Locale.getDefault());
		}
	}

	/**
	 * Returns a live Cursor, or null on failure; the database is left open because the Cursor
	 * reads from it, so the caller must close the Cursor.
	 */
	public synchronized Cursor executeQuery(String tableName, String[] columnNames, String whereClause,
			String[] whereClauseArguments, String groupBy, String having, String orderBy) {

		Cursor cursor = null;
		try {
			SQLiteDatabase db = dubDatabaseHelper.getReadableDatabase();
			cursor = db.query(tableName, columnNames, whereClause, whereClauseArguments, groupBy, having, orderBy);
		} catch (Exception e) {
			logger.log(ILogger.ERROR,
					"Got exception in PoweredByDubDatabase.executeQuery() for table " + tableName
							+ ". Exception Message " + e.getLocalizedMessage());
		}
		return cursor;
	}

	/**
	 * Returns the new row id, or -1 when insert reports an error (such as a duplicate primary key)
	 * or when an exception is caught.
	 */
	public synchronized long executeInsert(String tableName, String nullColumnName, ContentValues contentValues) {

		long recordID = -1;
		SQLiteDatabase db = null;
		try {
			db = dubDatabaseHelper.getWritableDatabase();
			recordID = db.insert(tableName, nullColumnName, contentValues);
		} catch (Exception e) {
			logger.log(ILogger.ERROR,
					"Got exception in PoweredByDubDatabase.executeInsert() for table " + tableName
							+ ". Exception Message " + e.getLocalizedMessage());
		} finally {
			// Closing after every write means the next call reopens the database through the
			// helper.
			if (db != null)
				db.close();
		}
		return recordID;
	}

	/**
	 * The value is the number of rows changed, not a row id: 0 or 1 for this table, or -1 on an
	 * exception.
	 */
	public synchronized long executeUpdate(String tableName, ContentValues contentValues, String whereClause,
			String[] whereClauseArguments) {

		long recordID = -1;
		SQLiteDatabase db = null;
		try {
			db = dubDatabaseHelper.getWritableDatabase();
			recordID = db.update(tableName, contentValues, whereClause, whereClauseArguments);
		} catch (Exception e) {
			logger.log(ILogger.ERROR,
					"Got exception in PoweredByDubDatabase.executeUpdate() for table " + tableName
							+ ". Exception Message " + e.getLocalizedMessage());
		} finally {
			if (db != null)
				db.close();
		}
		return recordID;
	}

	/**
	 * A null whereClause deletes every row in the table.
	 */
	public synchronized void executeDelete(String tableName, String whereClause, String[] whereClauseArguments) {

		SQLiteDatabase db = null;
		try {
			db = dubDatabaseHelper.getWritableDatabase();
			db.delete(tableName, whereClause, whereClauseArguments);
		} catch (Exception e) {
			logger.log(ILogger.ERROR,
					"Got exception in PoweredByDubDatabase.executeDelete() for table " + tableName
							+ ". Exception Message " + e.getLocalizedMessage());
		} finally {
			if (db != null)
				db.close();
		}
	}

	public synchronized void deleteCacheEntry(String serviceRequestHashcode) {
		executeDelete(CACHE_MANAGER_TABLE, new StringBuilder().append(CACHE_MANAGER_FIELDS[0]).append("=?").toString(),
				new String[] { serviceRequestHashcode });
	}

	/**
	 * Stores the Date as getTime() millis; a null date throws before any database call, and an
	 * existing hash makes the insert return -1.
	 */
	public synchronized long addCacheEntry(CacheEntry cacheEntry) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(CACHE_MANAGER_FIELDS[0], cacheEntry.getServiceRequestHashCode());
		contentValues.put(CACHE_MANAGER_FIELDS[1], cacheEntry.getModuleName());
		contentValues.put(CACHE_MANAGER_FIELDS[2], cacheEntry.getLastUpdatedDate().getTime());
		return executeInsert(CACHE_MANAGER_TABLE, null, contentValues);

	}

	/**
	 * Returns 1 when the hash already exists, 0 when it does not, and -1 on an exception.
	 */
	public synchronized long updateCacheEntry(CacheEntry cacheEntry) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(CACHE_MANAGER_FIELDS[0], cacheEntry.getServiceRequestHashCode());
		contentValues.put(CACHE_MANAGER_FIELDS[1], cacheEntry.getModuleName());
		contentValues.put(CACHE_MANAGER_FIELDS[2], cacheEntry.getLastUpdatedDate().getTime());

		long recordID = executeUpdate(CACHE_MANAGER_TABLE, contentValues,
				new StringBuilder().append(CACHE_MANAGER_FIELDS[0]).append(" =?").toString(),
				new String[] { cacheEntry.getServiceRequestHashCode() });

		return recordID;
	}

	/**
	 * The check and the write both run under this instance's lock, and every public method takes
	 * the same lock, so no other call through this class can slip between them. The result is a
	 * row id on the insert path, or an updated-row count (normally 1) on the update path.
	 */
	public synchronized long addOrUpdateCacheEntry(CacheEntry cacheEntry) {
		long recordID;
		if (!isCacheEntryPresent(cacheEntry.getServiceRequestHashCode())) {
			recordID = addCacheEntry(cacheEntry);
		} else {
			recordID = updateCacheEntry(cacheEntry);
		}

		return recordID;
	}

	/**
	 * Reads only the first matching row and reuses the argument as the hash; returns null when
	 * there is no row or the query fails, and closes the cursor in finally.
	 */
	public synchronized CacheEntry getCacheEntry(String serviceRequestHashcode) {

		Cursor cursor = executeQuery(CACHE_MANAGER_TABLE, new String[] { CACHE_MANAGER_FIELDS[0],
				CACHE_MANAGER_FIELDS[1], CACHE_MANAGER_FIELDS[2] }, new StringBuilder().append(CACHE_MANAGER_FIELDS[0])
				.append("=?").toString(), new String[] { serviceRequestHashcode }, null, null, null);

		CacheEntry cacheEntry = null;
		try {
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {

					String moduleName = cursor.getString(cursor.getColumnIndex(CACHE_MANAGER_FIELDS[1]));
					long lastUpdatedDate = cursor.getLong(cursor.getColumnIndex(CACHE_MANAGER_FIELDS[2]));

					cacheEntry = new CacheEntry(serviceRequestHashcode, moduleName, new Date(lastUpdatedDate));

				}

			}
		} catch (Exception e) {
			logger.log(
					ILogger.ERROR,
					new StringBuilder()
							.append("Got exception in PoweredByDubDatabase.getCacheEntry() for serviceRequestHashcode ")
							.append(serviceRequestHashcode).append(". Exception Message ")
							.append(e.getLocalizedMessage()).toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return cacheEntry;
	}

	/**
	 * Fetches all columns only to count rows; a failed query gives a null cursor and reads as
	 * absent, so addOrUpdateCacheEntry would then try an insert.
	 */
	public synchronized boolean isCacheEntryPresent(String serviceRequestHashcode) {

		Cursor cursor = executeQuery(CACHE_MANAGER_TABLE, null,
				new StringBuilder().append(CACHE_MANAGER_FIELDS[0]).append("=?").toString(),
				new String[] { serviceRequestHashcode }, null, null, null);

		boolean cacheEntryFound = false;
		try {
			if (cursor != null && cursor.getCount() > 0) {
				cacheEntryFound = true;
			}
		} catch (Exception e) {
			logger.log(ILogger.ERROR,
					"Got exception in PoweredByDubDatabase.isCacheEntryPresent() for serviceRequestHashcode "
							+ serviceRequestHashcode + ". Exception Message " + e.getLocalizedMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return cacheEntryFound;
	}

	public synchronized void resetCache() {
		executeDelete(CACHE_MANAGER_TABLE, null, null);
	}

	/**
	 * Removes only rows whose module_name equals "IMAGE_MODULE", and leaves entries for other
	 * modules in place.
	 */
	public synchronized void resetImageCache() {
		executeDelete(CACHE_MANAGER_TABLE, new StringBuilder().append(CACHE_MANAGER_FIELDS[1]).append(" = ?")
				.toString(), new String[] { "IMAGE_MODULE" });
	}

}

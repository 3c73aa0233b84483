/*
 * Writes app messages to Android's log under one tag and, when a flag file existed at class load,
 * also appends timestamped lines to a log file on external storage. Every public method funnels
 * into log(level, msg, t). That method drops levels below DEBUG, picks the Log call for the level,
 * appends the message line if file logging is on, then prints any throwable's stack trace and
 * appends it as well.
 */
package app.log;

import android.util.Log;

import app.text.StringUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具类。
 * 负责日志输出以及必要时写入文件。
 * 日志标签：l6tap
 */
public final class AppLogger {
	
	public static enum Level2 {VERBOSE, DEBUG, INFO, WARN, ERROR}
	
	/**
	 * Checked once at class load, so creating or deleting the flag file later changes nothing
	 * unless this field is set.
	 */
	public static boolean writeLogEnabled = (new File("/sdcard/Android/data/com.tortavio.master/files/log/.writeLog")).exists();
	/**
	 * With DEBUG as the floor, VERBOSE entries are dropped; verbose and trace log at DEBUG, so
	 * their messages still appear.
	 */
	public static final Level2 minLevel = Level2.DEBUG;
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	

	private AppLogger() {
	}

	/**
	 * 写入DEBUG级别日志。
	 * 写入的是字符串。
	 * @param msg
	 * The message.
	 */
	public static void verbose(String msg) {
		log(Level2.DEBUG, msg, null);		
	}

	
	/**
	 * 写入ERROR级别日志。
	 * 写入的是字符串。
	 * @param msg
	 * The error message.
	 */
	public static void error(String msg) {
		log(Level2.ERROR, msg, null);
	}

	
	/**
	 * 写入ERROR级别日志，携带字符串和异常对象。
	 * 写入后会将异常堆栈打印到控制台或日志文件。
	 * @param msg
	 * The error message.
	 * @param t
	 * The error exception.
	 */
	public static void error(String msg, Throwable t) {
		log(Level2.ERROR, msg, t);
	}

	
	public static void log(Level2 level, String msg, Throwable t) {
		// Compares by declaration order, VERBOSE 0 up to ERROR 4, e.g. VERBOSE 0 < DEBUG 1 returns
		// here.
		if (level.ordinal() < minLevel.ordinal()) {
			return;
		}
		
		switch (level) {
		case VERBOSE:
			Log.v("l6tap", msg);			
			break;
		case DEBUG:
			Log.d("l6tap", msg);			
			break;
		case INFO:
			Log.i("l6tap", msg);			
			break;
		case WARN:
			// Only WARN and ERROR hand the throwable to Log; at other levels it shows only through
			// printStackTrace below.
			Log.w("l6tap", msg, t);			
			break;
		case ERROR:
			Log.e("l6tap", msg, t);			
			break;
		}
		
		if (writeLogEnabled) {
			// Each file line is the formatted time, " - ", "App: ", the message and a newline.
			writeToFile(StringUtil.newBuilder(timeFormat.format(new Date()), " - ").append("App: " + msg).append("\n").toString());			
		}
		
		if (t != null) {
			t.printStackTrace();
			if (writeLogEnabled) {
				writeToFile(StringUtil.newBuilder(timeFormat.format(new Date()), " - ").append("App: " + Log.getStackTraceString(t)).append("\n").toString());				
			}
		}
	}
	
	
	/**
	 * 写入WARN级别日志。
	 * 写入的是字符串。
	 * @param msg
	 * The warn message.
	 */
	public static void warn(String msg) {
		log(Level2.WARN, msg, null);
	}

	public static void warn(String msg, Throwable t) {
		log(Level2.WARN, msg, t);
	}

	// The same levels under the names the screens call them by.
	public static void info(String msg) {
		log(Level2.INFO, msg, null);
	}

	public static void log(String msg) {
		log(Level2.INFO, msg, null);
	}

	public static void debug(String msg) {
		log(Level2.DEBUG, msg, null);
	}

	/** Fine-grained tracing; written at DEBUG like verbose(). */
	public static void trace(String msg) {
		log(Level2.DEBUG, msg, null);
	}

	public static void errorMessage(String msg) {
		log(Level2.ERROR, msg, null);
	}

	public static void exception(String msg, Throwable t) {
		log(Level2.ERROR, msg, t);
	}
	
	
	/**
	 * Each call opens the file in append mode. A missing folder or file is created first and made
	 * readable and writable by all users. IO failures are printed and swallowed.
	 */
	public static void writeToFile(String text) {
		final File file = new File ("/sdcard/Android/data/com.tortavio.master/files/log/log.txt");
		
		try {
		    File dirFile = file.getParentFile();
			
            if (!dirFile.exists()) {
                dirFile.mkdirs();
                dirFile.setExecutable(true, false);
                dirFile.setReadable(true, false);
                dirFile.setWritable(true, false);
            }

            if (!file.exists()) {
                file.createNewFile();
                file.setReadable(true, false);
                file.setWritable(true, false);
            }
            
		    FileWriter writer = new FileWriter(file, true);
            writer.append(text);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

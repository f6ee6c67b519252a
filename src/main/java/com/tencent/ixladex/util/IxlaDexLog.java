/*
 * Sends messages to logcat through the project's Log wrapper under the one tag "ixladex", and can
 * append the same lines to ixladex.log in an external cache directory. Most public methods prefix
 * the caller's tag with the thread name, check a level flag, log to logcat and then pass the line
 * to writeLogLine. writeLogLine opens the shared stream on demand through the synchronized
 * openLogFile. The plain methods also need fileLevel to allow file output, while write and the
 * methods ending in w skip that check. commit and commitByFileSize move the current file to a
 * timestamped backup and swap in a new stream, sharing logStream with the writers.
 */
package com.tencent.ixladex.util;

import android.os.Environment;

import com.tencent.ixladex.sns.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static logger. Every line goes to logcat under the single tag "ixladex", with the thread name
 * prefixed to the caller's tag. Lines may also be appended to ixladex.log in the external cache
 * directory.
 */
public class IxlaDexLog {
	/**
	 * Simple class name, "IxlaDexLog", used as the prefix of this class's own messages about the
	 * log file.
	 */
	static final String TAG = IxlaDexLog.class.getSimpleName();
	/**
	 * Single stream shared by every writer and replaced by openLogFile, commit and
	 * commitByFileSize, each closing the old one first; null until the first open succeeds.
	 */
	static PrintStream logStream;
	// Levels: 0 verbose, 2 debug, 4 info, 8 warn, 16 error; 32 turns all output off
	private static int level = 32;
	/**
	 * Threshold on the same scale for file output of the plain methods; with 32 a check such as
	 * fileLevel <= 16 fails, so only write and the methods ending in w can reach the file.
	 */
	private static int fileLevel = 32;

	/**
	 * These flags are computed once when the class is initialised, so with level 32 all of them
	 * are false and every gated method returns at once; a later change to level would not update
	 * them.
	 */
	private static boolean verboseEnabled = level <= 0;
	private static boolean debugEnabled = level <= 2;
	private static boolean infoEnabled = level <= 4;
	private static boolean warnEnabled = level <= 8;
	private static boolean errorEnabled = level <= 16;
	/**
	 * True after openLogFile succeeds; writeLogLine clears it when the stream is missing or has
	 * failed, so the next call tries to reopen the file.
	 */
	static boolean fileReady = false;

	public static boolean isDebug() {
		return false;
	}

	
	private static void logFileLocation(File logFile) {
		if (debugEnabled) {
			Log.d("ixladex",
					TAG + " : Log to file : " + logFile);
		}
	}

	public static void d(String tag, String msg) {
		if (debugEnabled) {
			// The thread name keeps lines from different threads apart under the shared logcat
			// tag, e.g. thread "main" and tag "Net" give "main:Net : msg".
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.d("ixladex", threadTag + " : " + msg);

			// 2 is the debug threshold, so the file gets this line only when fileLevel is 0 or 2.
			if (fileLevel <= 2) {
				writeLogLine("D", threadTag, msg, null);
			}
		}
	}

	/**
	 * Same as d but writes to the file whenever debug is enabled, ignoring fileLevel.
	 */
	public static void dw(String tag, String msg) {
		if (debugEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.d("ixladex", threadTag + " : " + msg); 
			writeLogLine("D", threadTag, msg, null);
		}

	}

	/**
	 * Has no level check at all, so it always reaches logcat and, when external storage allows,
	 * the file.
	 */
	public static void write(String tag, String msg) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.d("ixladex", threadTag + " : " + msg);
			writeLogLine("D", threadTag, msg, null);
	}

	public static void d(String tag, String msg, Throwable throwable) {
		if (debugEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.d("ixladex", threadTag + " : " + msg,
					throwable);

			if (fileLevel <= 2) {
				writeLogLine("D", threadTag, msg, throwable);
			}
		}
	}

	private static void logBackLogCreated(File arcFile) {
		if (verboseEnabled) {
			Log.v("ixladex", TAG
					+ " : Create back log file : " + arcFile.getName());
		}
	}

	public static void v(String tag, String msg) {
		if (debugEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.v("ixladex", threadTag + " : " + msg);

			if (fileLevel <= 2) {
				writeLogLine("V", threadTag, msg, null);
			}
		}
	}

	public static void vw(String tag, String msg) {
		if (debugEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.v("ixladex", threadTag + " : " + msg); 
			writeLogLine("V", threadTag, msg, null);
		}

	}

	public static void v(String tag, String msg, Throwable throwable) {
		if (debugEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.v("ixladex", threadTag + " : " + msg,
					throwable);

			if (fileLevel <= 2) {
				writeLogLine("V", threadTag, msg, throwable);
			}
		}
	}

	public static void vw(String tag, String msg, Throwable throwable) {
		if (debugEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.v("ixladex", threadTag + " : " + msg,
					throwable);
			writeLogLine("V", threadTag, msg, throwable);
		}
	}

	public static void i(String tag, String msg) {
		if (infoEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.i("ixladex", threadTag + " : " + msg);

			// 4 is the info threshold, so fileLevel 0, 2 or 4 lets the line into the file.
			if (fileLevel <= 4) {
				writeLogLine("I", threadTag, msg, null);
			}
		}
	}

	public static void iw(String tag, String msg) {
		if (infoEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.i("ixladex", threadTag + " : " + msg);
			writeLogLine("I", threadTag, msg, null);
		}
	}

	public static void i(String tag, String msg, Throwable throwable) {
		if (infoEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.i("ixladex", threadTag + " : " + msg,
					throwable);
			if (fileLevel <= 4) {
				writeLogLine("I", threadTag, msg, throwable);
			}
		}
	}

	public static void iw(String tag, String msg, Throwable throwable) {
		if (infoEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.i("ixladex", threadTag + " : " + msg,
					throwable);
			writeLogLine("I", threadTag, msg, throwable);
		}
	}

	private static void reportCacheDirError() {
		if (warnEnabled) {
			Log.w("ixladex",
					"Unable to create external cache directory");
		}
	}

	public static void w(String tag, String msg) {
		if (warnEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.w("ixladex", threadTag + " : " + msg);
			if (fileLevel <= 8) {
				writeLogLine("W", threadTag, msg, null);
			}
		}
	}

	public static void ww(String tag, String msg) {
		if (warnEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.w("ixladex", threadTag + " : " + msg);
			writeLogLine("W", threadTag, msg, null);
		}
	}

	public static void w(String tag, String msg, Throwable throwable) {
		if (warnEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.w("ixladex", threadTag + " : " + msg,
					throwable);
			if (fileLevel <= 8) {
				writeLogLine("W", threadTag, msg, throwable);
			}
		}
	}

	public static void ww(String tag, String msg, Throwable throwable) {
		if (warnEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.w("ixladex", threadTag + " : " + msg,
					throwable);
			writeLogLine("W", threadTag, msg, throwable);
		}
	}

	/**
	 * Logs straight to logcat without the thread prefix and never calls writeLogLine, so a failure
	 * while opening the file cannot recurse into another open attempt.
	 */
	private static void logInternalError(String msg, Exception e) {
		if (errorEnabled) {
			Log.e("ixladex", msg, e);
		}
	}

	public static void e(String tag, String msg) {
		if (errorEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.e("ixladex", threadTag + " : " + msg);
			if (fileLevel <= 16) {
				writeLogLine("E", threadTag, msg, null);
			}
		}
	}

	public static void ew(String tag, String msg) {
		if (errorEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.e("ixladex", threadTag + " : " + msg);
			writeLogLine("E", threadTag, msg, null);
		}
	}

	public static void e(String tag, String msg, Throwable throwable) {
		if (errorEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.e("ixladex", threadTag + " : " + msg,
					throwable);
			if (fileLevel <= 16) {
				writeLogLine("E", threadTag, msg, throwable);
			}
		}
	}

	public static void ew(String tag, String msg, Throwable throwable) {
		if (errorEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.e("ixladex", threadTag + " : " + msg,
					throwable);
			writeLogLine("E", threadTag, msg, throwable);
		}
	}

	/**
	 * Same gate and file threshold as e, and the file line is marked "E".
	 */
	public static void wtf(String tag, String msg) {
		if (errorEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.wtf("ixladex", threadTag + " : " + msg);
			if (fileLevel <= 16) {
				writeLogLine("E", threadTag, msg, null);
			}
		}
	}

	public static void wtf(String tag, String msg, Throwable throwable) {
		if (errorEnabled) {
			String threadTag = Thread.currentThread().getName() + ":" + tag;
			Log.wtf("ixladex", threadTag + " : " + msg,
					throwable);
			if (fileLevel <= 16) {
				writeLogLine("E", threadTag, msg, throwable);
			}
		}
	}

	private static void writeLogLine(String level, String tag, String msg,
			Throwable throwable) {
		// This check runs without a lock; openLogFile repeats it while synchronized, so two
		// threads writing at once open the file only once.
		if (!fileReady) {
			openLogFile();
		}

		// checkError flushes and reports any earlier write failure; in that case, or with no
		// stream, the line is dropped and fileReady is cleared so the next call reopens.
		if (logStream != null && !logStream.checkError()) {
			Date date = new Date();
			// Produces a line such as "[<date> <time>][D][main:Net] : ok", with the date in ISO
			// form and the time as hours, minutes and seconds.
			logStream.printf("[%tF %tT][%s][%s]%s", date, date, level, tag,
					" : " + msg);
			logStream.println();
			if (throwable != null) {
				// The stack trace follows the message line and is closed by a blank line.
				throwable.printStackTrace(logStream);
				logStream.println();
			}
		} else {
			fileReady = false;
		}
	}

	private synchronized static void openLogFile() {
		if (!fileReady) {
			try {
				File baseDirectory = getLogDirectory();
				if (baseDirectory != null) {
					File logFile = new File(baseDirectory, "ixladex.log");
					// createNewFile leaves an existing file untouched, so each open keeps
					// appending to the same log.
					logFile.createNewFile();

					logFileLocation(logFile);

					// Closing any earlier stream first releases its file descriptor before the
					// reference is replaced.
					if (logStream != null) {
						logStream.close();
					}
					// Append mode keeps earlier lines, and autoflush pushes each println to the
					// file immediately.
					logStream = new PrintStream(new FileOutputStream(logFile,
							true), true);
					fileReady = true;
				}
			} catch (Exception e) {
				// fileReady stays false here, so the next write attempts the open again.
				logInternalError("catch root error", e);
			}
		}

	}

	private static boolean isExternalStorageReady() {
		boolean ready = false;
		File baseDirectory = Environment.getExternalStorageDirectory();
		// The storage must be mounted and the directory must exist before any path under it is
		// built.
		boolean countIsMounted = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (countIsMounted && baseDirectory != null
				&& baseDirectory.exists()) {
			ready = true;
		}
		return ready;
	}

	/**
	 * Returns <external>/Android/data/com.tencent.ixladex/cache. Returns null when storage is not
	 * mounted or the directory cannot be created, and callers then skip file work.
	 */
	private static File getLogDirectory() {
		File baseDirectory = null;

		if (isExternalStorageReady()) {
			File androidDirectory = new File(Environment
					.getExternalStorageDirectory(), "Android");
			File dataDirectory = new File(androidDirectory, "data");
			File ixladexDirectory = new File(dataDirectory,
					"com.tencent.ixladex");
			File cacheDirectory = new File(ixladexDirectory, "cache");

			// mkdirs runs only when the directory is missing; if it fails, the warning is logged
			// and null is returned, so callers skip file work.
			if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
				reportCacheDirError();
			} else {
				baseDirectory = cacheDirectory;
			}
		}
		return baseDirectory;
	}

	@Override
	protected void finalize() throws Throwable {
		// Instance finalizer closing the shared static stream; it acts only if an instance of this
		// class is created and later collected.
		super.finalize();

		if (logStream != null) {
			logStream.close();
		}
	}

	/**
	 * Rotates the log to ixladex_yyyyMMdd-HHmmss.log and starts an empty ixladex.log. Returns the
	 * backup's absolute path, or null when there is no directory or an IOException occurs.
	 */
	public synchronized static String commit() {
		String bakFileName = null;

		try {
			File baseDirectory = getLogDirectory();

			if (baseDirectory != null) {
				File logFile = new File(baseDirectory, "ixladex.log");
				// Backup names have one-second resolution, so two rotations within the same second
				// produce the same backup name.
				SimpleDateFormat simpleDf = new SimpleDateFormat(
						"yyyyMMdd-HHmmss");
				File bakFile = new File(baseDirectory, "ixladex_"
						+ simpleDf.format(new Date()) + ".log");
				// The rename moves the current content to the backup; delete then removes anything
				// still at the old name, and createNewFile leaves an empty ixladex.log for the new
				// stream.
				logFile.renameTo(bakFile);
				logFile.delete();
				logFile.createNewFile();

				logBackLogCreated(bakFile);

				// The old stream still points at the renamed file, so it is closed and replaced;
				// fileReady is not changed here.
				if (logStream != null) {
					logStream.close();
				}
				logStream = new PrintStream(
						new FileOutputStream(logFile, true), true);
				bakFileName = bakFile.getAbsolutePath();
			}
		} catch (IOException e) {
			logInternalError("Create back log file & init log stream failed", e);
		}

		return bakFileName;
	}

	public synchronized static void commitByFileSize() {

		try {
			File baseDirectory = getLogDirectory();

			if (baseDirectory != null) {
				File logFile = new File(baseDirectory, "ixladex.log");
				// Rotates only above 5 MiB: 1024 * 1024 * 5 = 5,242,880 bytes, so a file of
				// exactly that size stays and one byte more triggers rotation; a missing file has
				// length 0 and is left alone.
				if (logFile.length() > 1024 * 1024 * 5) {
					SimpleDateFormat simpleDf = new SimpleDateFormat(
							"yyyyMMdd-HHmmss");
					File bakFile = new File(baseDirectory, "ixladex_"
							+ simpleDf.format(new Date()) + ".log");
					logFile.renameTo(bakFile);
					logFile.delete();
					logFile.createNewFile();

					logBackLogCreated(bakFile);

					if (logStream != null) {
						logStream.close();
					}
					logStream = new PrintStream(new FileOutputStream(logFile,
							true), true);
				}
			}
		} catch (IOException e) {
			logInternalError("Create back log file & init log stream failed", e);
		}
	}
}

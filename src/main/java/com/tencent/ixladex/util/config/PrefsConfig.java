/*
 * Stores settings for each subclass in its own properties file under a fixed app-private prefs
 * directory. Typed getters convert through getString, which calls load() first and returns the
 * default if loading fails; typed setters convert to text through putString. Changes stay in
 * memory until save() rewrites the file, so put and remove calls with no later save are lost on
 * restart.
 */
package com.tencent.ixladex.util.config;

import com.tencent.ixladex.util.IxlaDexLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The constructor runs load(), and so getConfigName(), before a subclass constructor body runs, so
 * getConfigName must not rely on subclass instance fields.
 */
abstract class PrefsConfig {

	private final static String TAG = PrefsConfig.class.getSimpleName();

	protected final String directory;

	protected Properties properties = null;

	public PrefsConfig() {
		this.properties = new Properties();
		this.directory = "/data/data/com.tencent.ixladex/shared_prefs/";
		this.load();
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defValue) {
		// load() reads the file only while the set is empty, so once keys are present this does no
		// I/O; an empty file means each call reads it again.
		return load() ? this.properties.getProperty(key, defValue) : defValue;
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defValue) {
		// Only "true" in any letter case parses as true; any other stored text gives false.
		return Boolean.parseBoolean(getString(key, String.valueOf(defValue)));
	}

	public int getInt(String key) {
		return getInt(key, Integer.valueOf(-1));
	}

	public int getInt(String key, Integer defValue) {
		// Stored text that is not a decimal integer makes parseInt throw NumberFormatException
		// rather than return the default.
		return Integer.parseInt(getString(key, String.valueOf(defValue)));
	}

	public float getFloat(String key) {
		return getFloat(key, Float.valueOf(0.0f));
	}

	public float getFloat(String key, float defValue) {
		return Float.parseFloat(getString(key, String.valueOf(defValue)));
	}

	public long getLong(String key, long defaultValue) {
		return Long.parseLong(getString(key, String.valueOf(defaultValue)));
	}
	/**
	 * default value for no exists key is -1
	 */
	public long getLong(String key) {
		return getLong(key, -1);
	}

	public void putString(String key, String value) {
		// A null value is ignored and leaves any old value in place; use remove to clear a key.
		if (value!= null) {
			this.properties.put(key, value);
		}
	}

	public void putBoolean(String key, boolean value) {
		putString(key, String.valueOf(value));
	}

	public void putInt(String key, Integer value) {
		putString(key, String.valueOf(value));
	}

	public void putFloat(String key, Float value) {
		putString(key, String.valueOf(value));
	}

	public void putLong(String key, long value) {
		putString(key, String.valueOf(value));
	}

	public boolean contains(String key) {
		return (this.properties != null) && (key != null) ? this.properties
				.containsKey(key) : false;
	}

	public void remove(String key) {
		this.properties.remove(key);
	}

	public void save() {
		FileOutputStream outputStream = null;
		String configName = getConfigName();
		try {
			synchronized (this.properties) {
				// FileOutputStream truncates the file, so each save writes the full set of keys.
				outputStream = new FileOutputStream(directory
						+ configName);
				this.properties.store(outputStream, "");
			}
		} catch (FileNotFoundException ex) {
			IxlaDexLog.e(TAG, "", ex);
		} catch (IOException ex) {
			IxlaDexLog.e(TAG, "", ex);
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ex) {
					IxlaDexLog.e(TAG, "", ex);
				}
			}
		}
	}

	protected boolean load() {
		boolean loadOk = true;
		// A missing directory or file is created before reading, so a first run yields an empty
		// set and true rather than an error.
		if ((this.properties == null) || (this.properties.size() == 0)) {
			FileInputStream inputStream = null;
			try {
				File f = new File(directory);
				if (!f.exists()) {
					f.mkdirs();
				}
				IxlaDexLog.v(TAG, "config name=" + getConfigName());
				f = new File(directory, getConfigName());
				if (!f.exists()) {
					f.createNewFile();
				}
				inputStream = new FileInputStream(f);
				this.properties.load(inputStream);
			} catch (FileNotFoundException ex) {
				IxlaDexLog.e(TAG, "", ex);
				loadOk = false;
			} catch (IOException ex) {
				IxlaDexLog.e(TAG, "", ex);
				loadOk = false;
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ex) {
						IxlaDexLog.e(TAG, "", ex);
					}
				}
			}
		}
		return loadOk;
	}

	protected abstract String getConfigName();
}
